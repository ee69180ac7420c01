/*
 * Keeps one process-wide flag in a static field, which setEnabled overwrites with the given value.
 */
package com.bytedance.sdk.component.diagnostics.switches;

public class DebugSwitch {
    private static boolean enabled;

    public static void setEnabled(boolean p0) {
        enabled = p0;
    }
}
