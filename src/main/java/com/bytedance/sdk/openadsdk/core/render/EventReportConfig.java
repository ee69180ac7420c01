package com.bytedance.sdk.openadsdk.core.render;

public class EventReportConfig {
    private long delaySeconds;
    private int maxCount;

    public long getDelaySeconds() {
        return delaySeconds;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void isPreloadEnabled() {
    }
}
