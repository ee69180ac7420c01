/*
 * Memberless component type that offers only its default constructor.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component;

public class Status {
}
