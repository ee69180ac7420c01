/*
 * Callbacks for a download's life: start, idle, active, paused, failed, finished and installed.
 * The five progress callbacks each take two longs and a string. Every body is empty, so a subclass
 * may override any of them and gets no-ops for the rest.
 */
package com.bytedance.sdk.openadsdk.core.download.status;

public class DownloadStatusListener {
    public void onDownloadActive(long p0, long p1, String p2) {
    }

    public void onDownloadFailed(long p0, long p1, String p2) {
    }

    public void onDownloadFinished(long p0, long p1, String p2) {
    }

    public void onDownloadPaused(long p0, long p1, String p2) {
    }

    public void onDownloadStart() {
    }

    public void onIdle() {
    }

    public void onInstalled(long p0, long p1, String p2) {
    }
}
