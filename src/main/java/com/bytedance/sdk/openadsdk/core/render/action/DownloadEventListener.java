/*
 * Listens for download progress, finish, pause, failure, idle and install through empty hooks, so
 * a subclass overrides only those it needs. It is a different type from the callback-package class
 * of the same simple name.
 */
package com.bytedance.sdk.openadsdk.core.render.action;

public class DownloadEventListener {
    public void onDownloadActive(long p0, long p1, String p2, String p3) {
    }

    public void onDownloadFailed(long p0, long p1, String p2, String p3) {
    }

    public void onDownloadFinished(long p0, String p1, String p2) {
    }

    public void onDownloadPaused(long p0, long p1, String p2, String p3) {
    }

    public void onIdle() {
    }

    public void onInstalled(String p0, String p1) {
    }
}
