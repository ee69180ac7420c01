/*
 * Static helpers typed to gzip a byte array and to gunzip bytes into a String.
 */
package com.bytedance.sdk.openadsdk.core.device2;

public class GzipUtils {
    public static String gunzipToString(byte[] p0) {
        return null;
    }

    public static byte[] gzip(byte[] p0) {
        return null;
    }
}
