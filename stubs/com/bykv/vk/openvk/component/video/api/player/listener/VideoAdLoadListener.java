// Stand-in for the ad SDK's video library (com.bykv.vk.openvk.component.video), which no registry serves:
// told how far a video has loaded and played.
package com.bykv.vk.openvk.component.video.api.player.listener;

public interface VideoAdLoadListener {
    void onBufferUpdate(int completePercent, int totalPercent);

    void onProgress(long current, long duration);
}
