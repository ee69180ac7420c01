package com.bytedance.sdk.openadsdk.upie.video.lottie;

import com.bykv.vk.openvk.component.video.api.VideoPlayer;
import com.bykv.vk.openvk.component.video.api.VideoPlayerApi;
import com.bykv.vk.openvk.component.video.api.renderview.RenderView;

/** A lottie ad's player: the animation at its url over a video, drawn into the render view and timed as the video. */
public class UpieWrapperPlayer extends VideoPlayer {
    private final VideoPlayerApi videoPlayer;
    private final Object animationUrl;
    private final RenderView renderView;

    public UpieWrapperPlayer(VideoPlayerApi videoPlayer, Object animationUrl, RenderView renderView) {
        this.videoPlayer = videoPlayer;
        this.animationUrl = animationUrl;
        this.renderView = renderView;
    }
}
