/*
 * Static URL helpers that share one class-wide flag: isUnionEnabled reads the flag as it is
 * stored, and each string method returns null for any input.
 */
package com.bytedance.sdk.openadsdk.core.device2;

public class UrlHelper {
    private static boolean unionEnabled;

    public static String appendAdParams(String p0) {
        return null;
    }

    public static boolean isUnionEnabled() {
        return unionEnabled;
    }

    public static String readCachedFile(String p0) {
        return null;
    }

    public static String replaceMarker(String p0, String p1) {
        return null;
    }
}
