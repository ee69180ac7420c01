package com.bykv.vk.openvk.component.video.api.player;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
/** What a play's reports are about (the video view of the played ad). */
public interface VideoPlayInfo {
}
