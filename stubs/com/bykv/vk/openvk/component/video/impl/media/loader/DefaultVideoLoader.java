package com.bykv.vk.openvk.component.video.impl.media.loader;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
public class DefaultVideoLoader {
}
