package com.bytedance.android.metrics;

// Stand-in for the live-stream metrics library, which no registry serves: only the members the ad SDK core calls.
public enum ActionType {
    CLICK;

    public String lowerName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
