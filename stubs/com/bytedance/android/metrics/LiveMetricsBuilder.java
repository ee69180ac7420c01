/*
 * Setters write into one LiveMetrics that build() returns itself, so later setter calls still
 * change it.
 */
package com.bytedance.android.metrics;

// Stand-in for the live-stream metrics library, which no registry serves: only the members the ad SDK core calls.
public class LiveMetricsBuilder {
    final LiveMetrics metrics = new LiveMetrics();

    public LiveMetricsBuilder roomId(long roomId) {
        metrics.roomId = roomId;
        return this;
    }

    public LiveMetricsBuilder anchorId(String anchorId) {
        metrics.anchorId = anchorId;
        return this;
    }

    public LiveMetricsBuilder requestId(String requestId) {
        metrics.requestId = requestId;
        return this;
    }

    public LiveMetricsBuilder enterFromMerge(EnterFromMerge enterFromMerge) {
        metrics.enterFromMerge = enterFromMerge;
        return this;
    }

    public LiveMetricsBuilder enterMethod(EnterMethod enterMethod) {
        metrics.enterMethod = enterMethod;
        return this;
    }

    public LiveMetricsBuilder actionType(ActionType actionType) {
        metrics.actionType = actionType;
        return this;
    }

    public LiveMetricsBuilder duration(long duration) {
        metrics.duration = duration;
        return this;
    }

    public LiveMetrics build() {
        return metrics;
    }
}
