package com.bytedance.sdk.openadsdk.core.cache.rule;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

/** Told the outcome of an ad's preload-rule check: the verdict, no verdict (failed: its caller decides), or no rule. */
public class PreloadCallback {
    public void onFailed() {
        onPending();
    }

    public void onPending() {
    }

    public void onResult(boolean p0, long p1) {
    }

    public void onSkip() {
    }

    public void onSkipped() {
        onSkip();
    }

    public void preload(AdInfo4 p0, com.bytedance.sdk.openadsdk.core.cache.rule.PreloadCallback p1) {
    }
}
