package com.bytedance.sdk.openadsdk.log.event;

public class LogEvent {
    public void getPayload() {
    }
}
