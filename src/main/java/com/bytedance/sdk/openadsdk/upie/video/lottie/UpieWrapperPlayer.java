package com.bytedance.sdk.openadsdk.upie.video.lottie;

import com.bykv.vk.openvk.component.video.api.VideoPlayerApi;
import com.bykv.vk.openvk.component.video.api.renderview.RenderView;

public class UpieWrapperPlayer {
    public UpieWrapperPlayer(VideoPlayerApi p0, Object p1, RenderView p2) {
    }

    public UpieWrapperPlayer() {
    }
}
