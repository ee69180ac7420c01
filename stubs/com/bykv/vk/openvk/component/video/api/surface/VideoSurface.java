package com.bykv.vk.openvk.component.video.api.surface;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
/** What a video's surface belongs to (the video view a controller renders into). */
public interface VideoSurface {
}
