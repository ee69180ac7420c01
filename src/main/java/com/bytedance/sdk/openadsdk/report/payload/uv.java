package com.bytedance.sdk.openadsdk.report.payload;


/** The play-over event's values (x/s/qv.qv). */
public class uv extends PlayEventPayload {
    public void s(long startPosition) {
        put("start_position", startPosition);
    }

    public void vf(long duration) {
        put("duration", duration);
    }

    public void vf(int percent) {
        put("percent", percent);
    }
}
