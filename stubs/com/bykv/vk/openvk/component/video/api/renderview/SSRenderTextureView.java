package com.bykv.vk.openvk.component.video.api.renderview;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
public class SSRenderTextureView implements RenderView {
}
