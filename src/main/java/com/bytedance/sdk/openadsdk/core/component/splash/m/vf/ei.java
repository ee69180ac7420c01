package com.bytedance.sdk.openadsdk.core.component.splash.m.vf;

/** The splash's info: its countdown in seconds and the holder of its image. */
public class ei {
    private final int countdownSeconds;
    private final com.bytedance.sdk.openadsdk.core.if_.vf.s image;

    public ei(int countdownSeconds, com.bytedance.sdk.openadsdk.core.if_.vf.s image) {
        this.countdownSeconds = countdownSeconds;
        this.image = image;
    }

    public int cy() {
        return countdownSeconds;
    }

    public com.bytedance.sdk.openadsdk.core.if_.vf.s qv() {
        return image;
    }
}
