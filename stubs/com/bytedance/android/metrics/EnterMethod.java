package com.bytedance.android.metrics;

// Stand-in for the live-stream metrics library, which no registry serves: only the members the ad SDK core calls.
public enum EnterMethod {
    LIVE_CARD, LIVE_CELL, NO_VALUE;

    public String lowerName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
