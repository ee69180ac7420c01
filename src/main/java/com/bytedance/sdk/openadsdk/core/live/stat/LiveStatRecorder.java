/*
 * record takes two strings and its empty body ignores both.
 */
package com.bytedance.sdk.openadsdk.core.live.stat;

public class LiveStatRecorder {
    public static void record(String p0, String p1) {
    }
}
