package com.bytedance.sdk.openadsdk.core.plugin3;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

/** The video plug-in's play notices (x/s/qv): how a play started (ready from cache or not) and where it ended. */
public class p {
    public static void vf(int loadType, long cacheSize, AdInfo4 adInfo,
            com.bykv.vk.openvk.component.video.api.m.qv videoContext) {
        Logger2.debug("video_plugin", "start " + loadType + " cached " + cacheSize,
                adInfo == null ? null : adInfo.getCodeId());
    }

    public static void vf(long progress, AdInfo4 adInfo, com.bykv.vk.openvk.component.video.api.m.qv videoContext) {
        Logger2.debug("video_plugin", "end at " + progress, adInfo == null ? null : adInfo.getCodeId());
    }
}
