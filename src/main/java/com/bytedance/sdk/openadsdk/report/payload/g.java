package com.bytedance.sdk.openadsdk.report.payload;


/** The buffering event's values (x/s/qv.cy). */
public class g extends PlayEventPayload {
    public void vf(long startPosition) {
        put("start_position", startPosition);
    }

    public void s(long duration) {
        put("duration", duration);
    }

    public void vf(int bufferCount) {
        put("buffer_count", bufferCount);
    }
}
