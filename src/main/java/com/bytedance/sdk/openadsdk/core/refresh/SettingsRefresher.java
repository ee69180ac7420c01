/*
 * Offers a static, argument-free refresh that returns at once without effect.
 */
package com.bytedance.sdk.openadsdk.core.refresh;

public class SettingsRefresher {
    public static void refresh() {
    }
}
