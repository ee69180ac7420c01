package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;

public class EnvironmentInfo {
    private static boolean supported;

    public static void getOsVersion() {
    }

    public static void getProcessUid() {
    }

    public static void getRomVersion() {
    }

    public static void getVendorTag() {
    }

    public static boolean isContextReady(Context p0) {
        return false;
    }

    public static boolean isSupported() {
        return supported;
    }
}
