/*
 * Declares Interaction, a class with no fields or methods.
 */
package com.bytedance.sdk.openadsdk.core.landing.material;

public class Interaction {
}
