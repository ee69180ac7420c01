package com.bytedance.sdk.openadsdk.nativead.video.api.listener;

/** Told how a feed ad's video plays; the item is the ad whose video it is. */
public interface VideoStateListener {
    void onStarted(Object item);

    void onPaused(Object item);

    void onResumed(Object item);

    void onEnded(Object item);

    void onStopped(Object item);

    void onBufferUpdated(int completePercent, int totalPercent);

    void onProgressUpdated(long current, long duration);
}
