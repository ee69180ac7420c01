/*
 * Read-only access to two private static switches, each false by default, with no setter in the
 * class.
 */
package com.bytedance.sdk.openadsdk.core.settings;

public class SettingsSwitches {
    private static boolean persistDisabled;
    private static boolean requestDisabled;

    public static boolean isPersistDisabled() {
        return persistDisabled;
    }

    public static boolean isRequestDisabled() {
        return requestDisabled;
    }
}
