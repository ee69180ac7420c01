package com.bytedance.android.metrics;

// Stand-in for the live-stream metrics library, which no registry serves: only the members the ad SDK core calls.
public enum EnterFromMerge {
    AD_UNION_DRAW, AD_UNION_EXCITATION, AD_UNION_FEED, AD_UNION_INSERT, NO_VALUE;

    public String lowerName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
