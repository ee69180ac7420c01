package com.bykv.vk.openvk.component.video.api.callback;

import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
public class VideoPreloadListener {
    public void onFailure(VideoAdContext p0, int p1, String p2) {
    }

    public void onSuccess(VideoAdContext p0, int p1) {
    }
}
