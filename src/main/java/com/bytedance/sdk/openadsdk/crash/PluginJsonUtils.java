/*
 * All four static helpers return at once, leaving their JSON arguments and any state unchanged.
 */
package com.bytedance.sdk.openadsdk.crash;

import org.json.JSONObject;

public class PluginJsonUtils {
    public static void appendBaseInfo(JSONObject p0) {
    }

    public static void appendExtraInfo(JSONObject p0) {
    }

    public static void flush() {
    }

    public static void putDeviceInfo(JSONObject p0) {
    }
}
