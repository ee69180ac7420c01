package com.bytedance.sdk.openadsdk.core;

public class RemoteCallback {
    public void onComplete(long p0, String p1, String p2) {
    }

    public void onFailure(long p0, long p1, String p2, String p3) {
    }

    public void onFinish(String p0, String p1) {
    }

    public void onProgress(long p0, long p1, String p2, String p3) {
    }

    public void onReset() {
    }

    public void onSuspend(long p0, long p1, String p2, String p3) {
    }
}
