/*
 * Callbacks for a download's start, progress and completion and an install's progress and
 * completion, and every body is empty, so calling any of them on this class has no effect.
 */
package com.bytedance.sdk.openadsdk.core.interaction.api;

public class DownloadEventListener {
    public void onDownloadComplete(long p0, String p1, String p2) {
    }

    public void onDownloadProgress(long p0, long p1, String p2, String p3) {
    }

    public void onInstallComplete(String p0, String p1) {
    }

    public void onInstallProgress(long p0, long p1, String p2, String p3) {
    }

    public void onProgressUpdate(long p0, long p1, String p2, String p3) {
    }

    public void onStart() {
    }
}
