/*
 * Declares a public class with no members of its own.
 */
package com.bytedance.sdk.openadsdk.core.config;

public class FeatureSettings {
}
