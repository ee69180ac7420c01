package com.bytedance.sdk.openadsdk.nativead.video.api.listener;

/** Told the seconds left before a feed video's waiting timer ends. */
public interface CountdownListener {
    void onCountdown(int seconds);
}
