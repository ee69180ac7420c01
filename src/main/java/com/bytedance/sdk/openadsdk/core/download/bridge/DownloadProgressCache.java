/*
 * One static updateProgress that takes a string key and two ints; its body is empty, so nothing is
 * stored.
 */
package com.bytedance.sdk.openadsdk.core.download.bridge;

public class DownloadProgressCache {
    public static void updateProgress(String p0, int p1, int p2) {
    }
}
