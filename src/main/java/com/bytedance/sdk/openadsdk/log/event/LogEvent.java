package com.bytedance.sdk.openadsdk.log.event;

import com.bytedance.sdk.openadsdk.core.tt.video.JsonSerializable;

/** One stats event for the log server: its payload builds the JSON that is sent. */
public class LogEvent {
    private final JsonSerializable payload;

    public LogEvent(JsonSerializable payload) {
        this.payload = payload;
    }

    public JsonSerializable getPayload() {
        return payload;
    }
}
