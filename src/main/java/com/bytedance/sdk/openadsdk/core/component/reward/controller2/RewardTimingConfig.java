/*
 * Read-only holder of two timing values for a reward ad, both in whole seconds: an end-card delay
 * and a skip threshold.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller2;

public class RewardTimingConfig {
    private int endcardDelaySeconds;
    private int skipThresholdSeconds;

    public int getEndcardDelaySeconds() {
        return endcardDelaySeconds;
    }

    public int getSkipThresholdSeconds() {
        return skipThresholdSeconds;
    }
}
