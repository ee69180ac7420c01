/*
 * Receives a preload's outcome (failed, pending, a boolean with a long, skip or skipped); every
 * method, preload included, has an empty body, so nothing is passed on.
 */
package com.bytedance.sdk.openadsdk.core.cache.rule;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class PreloadCallback {
    public void onFailed() {
    }

    public void onPending() {
    }

    public void onResult(boolean p0, long p1) {
    }

    public void onSkip() {
    }

    public void onSkipped() {
    }

    public void preload(AdInfo4 p0, com.bytedance.sdk.openadsdk.core.cache.rule.PreloadCallback p1) {
    }
}
