package com.bytedance.sdk.openadsdk.stats;

public class AdEventListener {
    public void onLoadError() {
    }

    public void onLoadFinish() {
    }

    public void onLoadStart() {
    }
}
