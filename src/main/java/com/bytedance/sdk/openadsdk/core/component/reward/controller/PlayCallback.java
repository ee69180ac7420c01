package com.bytedance.sdk.openadsdk.core.component.reward.controller;

public class PlayCallback {
    public void onAccept() {
    }

    public void onCancel() {
    }

    public void onClosed() {
    }

    public void onConfirm() {
    }

    public void onContentClick() {
    }

    public void onDismiss() {
    }

    public void onExtraReward(int p0) {
    }

    public void onFinish() {
    }

    public void onShow() {
    }

    public void onShown() {
    }

    public void reportEvent(Object p0, String p1, String p2, String p3) {
    }
}
