package com.bytedance.sdk.openadsdk.x.m;

import com.bytedance.sdk.openadsdk.report.payload.PlayEventPayload;

/** The play-failed event's values (x/s/qv.vf(player, params)): whether it failed at once or while loading, cached bytes and play time. */
public class v extends PlayEventPayload {
    public void s(int failedAtStart) {
        put("failed_at_start", failedAtStart);
    }

    public void vf(int whileLoading) {
        put("while_loading", whileLoading);
    }

    public void s(long cacheSize) {
        put("cache_size", cacheSize);
    }

    public void vf(long playTime) {
        put("play_time", playTime);
    }
}
