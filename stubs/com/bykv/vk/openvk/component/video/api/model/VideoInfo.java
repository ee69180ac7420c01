package com.bykv.vk.openvk.component.video.api.model;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
public class VideoInfo {
    private int minCacheSize;
    private double startSeconds;
    private int totalSeconds;

    public int getMinCacheSize() {
        return minCacheSize;
    }

    public double getStartSeconds() {
        return startSeconds;
    }

    public int getTotalSeconds() {
        return totalSeconds;
    }
}
