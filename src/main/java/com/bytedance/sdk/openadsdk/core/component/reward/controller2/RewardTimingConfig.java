package com.bytedance.sdk.openadsdk.core.component.reward.controller2;

public class RewardTimingConfig {
    private int endcardDelaySeconds;
    private int skipThresholdSeconds;

    public RewardTimingConfig(int endcardDelaySeconds, int skipThresholdSeconds) {
        this.endcardDelaySeconds = endcardDelaySeconds;
        this.skipThresholdSeconds = skipThresholdSeconds;
    }

    public int getEndcardDelaySeconds() {
        return endcardDelaySeconds;
    }

    public int getSkipThresholdSeconds() {
        return skipThresholdSeconds;
    }
}
