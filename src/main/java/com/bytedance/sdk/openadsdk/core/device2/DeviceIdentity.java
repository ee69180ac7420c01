/*
 * Static lookups that each return a String: a device id chosen by a flag, an ad key and ad JSON
 * for a log source, and a request JSON built from a string.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import com.bytedance.sdk.openadsdk.crash.LogSource;

public class DeviceIdentity {
    public static String buildRequestJson(String p0) {
        return null;
    }

    public static String getAdJson(LogSource p0) {
        return null;
    }

    public static String getAdKey(LogSource p0) {
        return null;
    }

    public static String getDeviceId(boolean p0) {
        return null;
    }
}
