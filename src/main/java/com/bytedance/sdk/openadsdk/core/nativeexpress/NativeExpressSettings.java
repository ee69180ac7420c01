/*
 * Both factories, fromString and parse, return null for any input, and getInterval and getTimeout
 * return 0 for any key, so this class never hands out an instance.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class NativeExpressSettings {
    public static com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressSettings fromString(String p0) {
        return null;
    }

    public int getInterval(String p0) {
        return 0;
    }

    public int getTimeout(String p0) {
        return 0;
    }

    public static com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressSettings parse(String p0) {
        return null;
    }
}
