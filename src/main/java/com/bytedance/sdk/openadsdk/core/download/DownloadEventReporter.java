/*
 * One static report method that takes eight values; its body is empty, so a call has no effect.
 */
package com.bytedance.sdk.openadsdk.core.download;

public class DownloadEventReporter {
    public static void report(String p0, String p1, String p2, Object p3, String p4, String p5, Object p6, Object p7) {
    }
}
