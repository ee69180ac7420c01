package com.bytedance.sdk.openadsdk.upie.video.lottie;

import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bykv.vk.openvk.component.video.api.renderview.RenderView;
import com.bykv.vk.openvk.component.video.impl.player.NativePlayer;

public class UpieVideoPlayer {
    public UpieVideoPlayer(RenderView p0, Object p1, NativePlayer p2, VideoAdContext p3) {
    }

    public UpieVideoPlayer() {
    }
}
