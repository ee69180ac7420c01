package com.bytedance.sdk.openadsdk.core.event.handler.video;

import com.bytedance.sdk.openadsdk.core.video.player.VideoController;

/** A click handler's view of the video: the player's state it listens to, and the seconds a template shows as left. */
public class VideoEvent {
    private static final VideoController NOT_STARTED = new VideoController();
    private VideoController state;
    private int progress;

    public VideoController getState() {
        return state != null ? state : NOT_STARTED;
    }

    public void setListener(VideoController listener) {
        this.state = listener;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
