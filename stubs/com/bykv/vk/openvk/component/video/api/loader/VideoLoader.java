package com.bykv.vk.openvk.component.video.api.loader;

import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
public class VideoLoader {
    public void load(Object p0, VideoAdContext p1, Object p2) {
    }

    public static class Callback {
        public void onCached(VideoAdContext p0, int p1) {
        }

        public void onFailed(VideoAdContext p0, int p1, String p2) {
        }

        public void onLoaded(VideoAdContext p0, int p1) {
        }
    }
}
