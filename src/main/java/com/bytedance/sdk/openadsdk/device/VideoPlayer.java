/*
 * logError takes a tag, a message and a throwable, and records nothing.
 */
package com.bytedance.sdk.openadsdk.device;

public class VideoPlayer {
    public static void logError(String p0, String p1, Throwable p2) {
    }
}
