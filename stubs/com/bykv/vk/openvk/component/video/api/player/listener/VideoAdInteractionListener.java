// Stand-in for the ad SDK's video library (com.bykv.vk.openvk.component.video), which no registry serves:
// told when a video starts, ends or is stopped.
package com.bykv.vk.openvk.component.video.api.player.listener;

public interface VideoAdInteractionListener {
    void onVideoStart();

    void onVideoEnd();

    void onVideoStop();
}
