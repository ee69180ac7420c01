package com.bytedance.sdk.openadsdk.nativead.video.api.callback;

/** Told the progress of a feed video's play, to report it (times in ms). */
public interface PlayProgressCallback {
    void onPlayStart();

    void onPlayPause(long bufferTime);

    void onPlayResume(long bufferTime);

    void onPlayBreak(long bufferTime);

    void onPlayComplete();

    void onPlayError();

    void onBufferReport(int network, int percent);

    void onCacheProgress(long bufferTime, int size, int percent);

    /** The url the player should play instead of the material's, or null. */
    String getVideoUrl();
}
