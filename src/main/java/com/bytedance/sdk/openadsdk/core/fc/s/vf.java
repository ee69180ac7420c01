package com.bytedance.sdk.openadsdk.core.fc.s;

import com.bytedance.sdk.openadsdk.core.interaction.download.DownloadEventListener;

/**
 * A splash widget's download listener: each download step of the ad's click handler comes in under the splash's
 * names (vf(): idle, s: active, vf(4): paused, m: failed, vf(3): finished, vf(2): installed).
 */
public class vf implements DownloadEventListener {
    public void m(long p0, long p1, String p2, String p3) {
    }

    public void s(long p0, long p1, String p2, String p3) {
    }

    public void vf() {
    }

    public void vf(String p0, String p1) {
    }

    public void vf(long p0, String p1, String p2) {
    }

    public void vf(long p0, long p1, String p2, String p3) {
    }

    @Override
    public void onIdle() {
        vf();
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        s(totalBytes, currBytes, fileName, appName);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        vf(totalBytes, currBytes, fileName, appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        m(totalBytes, currBytes, fileName, appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        vf(totalBytes, fileName, appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        vf(fileName, appName);
    }
}
