/*
 * Private static enabled flag, false by default and exposed only through isEnabled.
 */
package com.bytedance.sdk.openadsdk.core.task;

public class TaskSwitch {
    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
