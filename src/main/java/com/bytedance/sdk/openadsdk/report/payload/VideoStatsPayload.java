package com.bytedance.sdk.openadsdk.report.payload;

public class VideoStatsPayload {
    public static class Builder {
    }
}
