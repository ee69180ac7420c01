package com.bykv.vk.openvk.component.video.api.cache.listener;

import com.bykv.vk.openvk.component.video.api.loader.VideoLoader;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
// The cache's form of the loader's callback.
public class VideoLoadListener extends VideoLoader.Callback {
}
