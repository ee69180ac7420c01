/*
 * Holds a mode string whose private static field is never assigned in the class, so getMode
 * returns null.
 */
package com.bytedance.sdk.openadsdk.core.plugin.config;

public class PluginConfig {
    private static String mode;

    public static String getMode() {
        return mode;
    }
}
