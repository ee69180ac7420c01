/*
 * Two static, parameterless methods named for background and foreground; both bodies are empty.
 */
package com.bytedance.sdk.openadsdk.lifecycle.visibility;

public class AppVisibilityMonitor {
    public static void onAppBackground() {
    }

    public static void onAppForeground() {
    }
}
