package com.bytedance.sdk.openadsdk.core.report2;

public class ReportSwitch {
    public static void isEnabled() {
    }
}
