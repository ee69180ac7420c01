package com.bytedance.sdk.openadsdk.stats.event.model;

public class ErrorSummary {
    private String reason;

    public String getReason() {
        return reason;
    }
}
