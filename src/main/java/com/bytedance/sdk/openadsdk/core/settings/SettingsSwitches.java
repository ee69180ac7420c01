package com.bytedance.sdk.openadsdk.core.settings;

public class SettingsSwitches {
    private static boolean persistDisabled;

    public static boolean isPersistDisabled() {
        return persistDisabled;
    }

    public static void isRequestDisabled() {
    }
}
