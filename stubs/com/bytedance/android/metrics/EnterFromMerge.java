package com.bytedance.android.metrics;

// Stand-in for the live-stream metrics library, which no registry serves: only the members the ad SDK core calls.
public class EnterFromMerge {
    public static com.bytedance.android.metrics.EnterFromMerge AD_UNION_DRAW;
    public static com.bytedance.android.metrics.EnterFromMerge AD_UNION_EXCITATION;
    public static com.bytedance.android.metrics.EnterFromMerge AD_UNION_FEED;
    public static com.bytedance.android.metrics.EnterFromMerge AD_UNION_INSERT;
    public static com.bytedance.android.metrics.EnterFromMerge NO_VALUE;

    public String lowerName() {
        return null;
    }
}
