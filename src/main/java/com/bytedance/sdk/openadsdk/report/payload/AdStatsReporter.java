package com.bytedance.sdk.openadsdk.report.payload;

/** The values of a video playback report: the video payload's builder, under the name the player controllers use. */
public class AdStatsReporter {
    public static class Builder extends VideoStatsPayload.Builder {
    }
}
