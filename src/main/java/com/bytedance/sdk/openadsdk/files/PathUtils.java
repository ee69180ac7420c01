/*
 * getPluginPath returns a private static field no code here assigns, so null; isValidPath always
 * returns false.
 */
package com.bytedance.sdk.openadsdk.files;

public class PathUtils {
    private static String pluginPath;

    public static String getPluginPath() {
        return pluginPath;
    }

    public static boolean isValidPath(String p0) {
        return false;
    }
}
