package com.bytedance.sdk.openadsdk.core.launch;

import com.bytedance.sdk.openadsdk.core.video.player.VideoController;

import java.util.Map;

/** A landing click while the ad's video plays: the video's own page takes it when that video is ready to play there. */
public class VideoPageHandler {
    private final VideoController controller;

    public VideoPageHandler(VideoController controller) {
        this.controller = controller;
    }

    public boolean handle(Map<String, Object> params) {
        return controller != null && controller.isVideoReady() && controller.canPlay();
    }
}
