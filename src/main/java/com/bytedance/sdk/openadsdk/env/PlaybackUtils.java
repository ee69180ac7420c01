/*
 * getMode returns a private static string, which starts as null.
 */
package com.bytedance.sdk.openadsdk.env;

public class PlaybackUtils {
    private static String mode;

    public static String getMode() {
        return mode;
    }
}
