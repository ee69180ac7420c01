package com.bytedance.android.metrics;

// Stand-in for the live-stream metrics library, which no registry serves: only the members the ad SDK core calls.
public class LiveMetricsBuilder {
    public void roomId(long p0) {
    }
}
