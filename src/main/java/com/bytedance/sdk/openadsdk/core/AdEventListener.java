package com.bytedance.sdk.openadsdk.core;

public class AdEventListener {
    public void onAdClose() {
    }

    public void onAdShow() {
    }

    public void onAdVideoBarClick() {
    }

    public void onSkippedVideo() {
    }

    public void onVideoComplete() {
    }

    public void onVideoError() {
    }
}
