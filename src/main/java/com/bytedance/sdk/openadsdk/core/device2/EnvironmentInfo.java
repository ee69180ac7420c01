package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.os.Build;
import android.os.Process;

/** The OS build and process the device report names. */
public class EnvironmentInfo {
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getProcessUid() {
        return Process.myUid();
    }

    public static String getRomVersion() {
        return Build.DISPLAY;
    }

    public static String getVendorTag() {
        return Build.MANUFACTURER;
    }

    /** Whether the app's context is there to read from. */
    public static boolean isContextReady(Context context) {
        return context != null && context.getApplicationContext() != null;
    }

    /** The environment fields are read on API 21 and later (always here). */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
