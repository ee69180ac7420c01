package com.bytedance.sdk.openadsdk.report.payload;

public class AdStatsReporter {
    public static class Builder {
    }
}
