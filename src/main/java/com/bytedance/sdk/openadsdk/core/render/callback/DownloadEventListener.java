package com.bytedance.sdk.openadsdk.core.render.callback;

public class DownloadEventListener {
    public void onPlayEvent(String p0, String p1) {
    }

    public void onPlayFinish() {
    }

    public void onPlayStart(long currentPosition, long videoDuration, String duration, String vidFormat) {
    }

    public void onPlayResume(long currentPosition, long videoDuration, String duration, String vidFormat) {
    }

    public void onPlayProgress(long currentPosition, long videoDuration, String extra, String vidFormat) {
    }

    public void onPlayError(long currentPosition, String duration, String vidFormat) {
    }
}
