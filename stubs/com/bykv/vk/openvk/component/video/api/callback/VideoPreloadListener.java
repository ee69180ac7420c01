package com.bykv.vk.openvk.component.video.api.callback;

import com.bykv.vk.openvk.component.video.api.loader.VideoLoader;
import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
// A video preload's listener: a loaded or already cached video is a success, a failed load a failure.
public class VideoPreloadListener extends VideoLoader.Callback {
    public void onFailure(VideoAdContext p0, int p1, String p2) {
    }

    public void onSuccess(VideoAdContext p0, int p1) {
    }

    @Override
    public void onCached(VideoAdContext p0, int p1) {
        onSuccess(p0, p1);
    }

    @Override
    public void onLoaded(VideoAdContext p0, int p1) {
        onSuccess(p0, p1);
    }

    @Override
    public void onFailed(VideoAdContext p0, int p1, String p2) {
        onFailure(p0, p1, p2);
    }
}
