package com.bytedance.sdk.openadsdk.core.render;

/** The delayed ad-event switch of a frequency reporter: on or off, the delay and the cap within a day. */
public class EventReportConfig {
    private final boolean preloadEnabled;
    private final long delaySeconds;
    private final int maxCount;

    public EventReportConfig(boolean preloadEnabled, long delaySeconds, int maxCount) {
        this.preloadEnabled = preloadEnabled;
        this.delaySeconds = delaySeconds;
        this.maxCount = maxCount;
    }

    public long getDelaySeconds() {
        return delaySeconds;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }
}
