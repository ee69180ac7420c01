package com.bykv.vk.openvk.component.video.api.renderview;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
/** A view a video renders into (a texture view of the library, or the SDK's own animated video view). */
public interface RenderView {
}
