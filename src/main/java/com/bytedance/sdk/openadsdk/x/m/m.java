package com.bytedance.sdk.openadsdk.x.m;

import com.bytedance.sdk.openadsdk.report.payload.PlayEventPayload;

/** The break-off event's values (x/s/qv.m(player, params)). */
public class m extends PlayEventPayload {
    public void m(long startPosition) {
        put("start_position", startPosition);
    }

    public void qv(long duration) {
        put("duration", duration);
    }

    public void s(int bufferCount) {
        put("buffer_count", bufferCount);
    }

    public void m(int errorCode) {
        put("error_code", errorCode);
    }

    public void s(long cacheSize) {
        put("cache_size", cacheSize);
    }

    public void vf(long progress) {
        put("progress", progress);
    }

    public void vf(int percent) {
        put("percent", percent);
    }
}
