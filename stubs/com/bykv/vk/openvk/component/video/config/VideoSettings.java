package com.bykv.vk.openvk.component.video.config;

import org.json.JSONObject;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
public class VideoSettings {
    public void apply(JSONObject p0) {
    }

    public static void update(JSONObject p0) {
    }
}
