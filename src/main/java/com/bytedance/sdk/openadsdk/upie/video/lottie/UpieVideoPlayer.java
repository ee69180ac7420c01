package com.bytedance.sdk.openadsdk.upie.video.lottie;

import com.bykv.vk.openvk.component.video.api.VideoPlayer;
import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bykv.vk.openvk.component.video.api.renderview.RenderView;
import com.bykv.vk.openvk.component.video.impl.player.NativePlayer;

/** The player of an animated (upie) video ad: its animation's url drawn into the render view, timed as a video. */
public class UpieVideoPlayer extends VideoPlayer {
    private final RenderView renderView;
    private final Object animationUrl;

    public UpieVideoPlayer(RenderView renderView, Object animationUrl, NativePlayer player, VideoAdContext request) {
        this.renderView = renderView;
        this.animationUrl = animationUrl;
        setDataSource(request);
    }
}
