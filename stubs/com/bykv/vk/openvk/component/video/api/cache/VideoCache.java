package com.bykv.vk.openvk.component.video.api.cache;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
public class VideoCache {
    private String cacheDir;

    public void init() {
    }

    public void setCacheDir(String p0) {
        this.cacheDir = p0;
    }
}
