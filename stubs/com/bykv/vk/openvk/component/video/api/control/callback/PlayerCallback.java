package com.bykv.vk.openvk.component.video.api.control.callback;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
public class PlayerCallback {
    public void onPlayError(long p0, Object p1) {
    }

    public void onProgress(long p0, long p1) {
    }

    public void onRenderStart(long p0, Object p1) {
    }

    public void onTick() {
    }
}
