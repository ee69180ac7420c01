package com.bykv.vk.openvk.component.video.impl.preload.legacy;

import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
public class LegacyPreloadManager {
    private static final LegacyPreloadManager INSTANCE = new LegacyPreloadManager();

    public static com.bykv.vk.openvk.component.video.impl.preload.legacy.LegacyPreloadManager getInstance() {
        return INSTANCE;
    }

    public void preload(VideoAdContext p0) {
    }
}
