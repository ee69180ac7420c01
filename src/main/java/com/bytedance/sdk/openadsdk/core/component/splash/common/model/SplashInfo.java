/*
 * Read-only view of a splash load: getters return the ad, its type, the cache and realtime flags,
 * the upload task and the video model, and no method here changes any field.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.common.model;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.upload.UploadTask;

public class SplashInfo {
    private AdInfo4 adInfo;
    private int adType;
    private boolean cacheLoad;
    private boolean realtimeLoad;
    private UploadTask uploadTask;
    private VideoModel videoModel;

    public AdInfo4 getAdInfo() {
        return adInfo;
    }

    public int getAdType() {
        return adType;
    }

    /**
     * This and the next three getters return void with empty bodies, so they give callers no
     * value.
     */
    public void getMaterialHeight() {
    }

    public void getMaterialWidth() {
    }

    public void getRequestExtra() {
    }

    public void getRequestTag() {
    }

    public UploadTask getUploadTask() {
        return uploadTask;
    }

    public VideoModel getVideoModel() {
        return videoModel;
    }

    public boolean isCacheLoad() {
        return cacheLoad;
    }

    public boolean isRealtimeLoad() {
        return realtimeLoad;
    }
}
