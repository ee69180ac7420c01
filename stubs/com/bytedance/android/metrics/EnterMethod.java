package com.bytedance.android.metrics;

// Stand-in for the live-stream metrics library, which no registry serves: only the members the ad SDK core calls.
public class EnterMethod {
    public static com.bytedance.android.metrics.EnterMethod LIVE_CARD;
    public static com.bytedance.android.metrics.EnterMethod LIVE_CELL;
    public static com.bytedance.android.metrics.EnterMethod NO_VALUE;

    public String lowerName() {
        return null;
    }
}
