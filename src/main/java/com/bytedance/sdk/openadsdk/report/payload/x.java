package com.bytedance.sdk.openadsdk.report.payload;


/** The pause event's values (x/s/qv.s). */
public class x extends PlayEventPayload {
    public void vf(long startPosition) {
        put("start_position", startPosition);
    }

    public void s(long duration) {
        put("duration", duration);
    }
}
