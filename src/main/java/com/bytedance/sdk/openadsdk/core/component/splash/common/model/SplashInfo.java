package com.bytedance.sdk.openadsdk.core.component.splash.common.model;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.upload.UploadTask;

/** A splash ad whose material is to be made ready: the ad, its image task or video model, and the request's tag. */
public class SplashInfo {
    private final AdInfo4 adInfo;
    private final int adType;
    private final boolean cacheLoad;
    private final boolean realtimeLoad;
    private final UploadTask uploadTask;
    private final VideoModel videoModel;
    private final int materialWidth;
    private final int materialHeight;
    private final String requestTag;
    private final Object requestExtra;

    public SplashInfo(AdInfo4 adInfo, int adType, boolean cacheLoad, boolean realtimeLoad, UploadTask uploadTask,
                      VideoModel videoModel, int materialWidth, int materialHeight, String requestTag, Object requestExtra) {
        this.adInfo = adInfo;
        this.adType = adType;
        this.cacheLoad = cacheLoad;
        this.realtimeLoad = realtimeLoad;
        this.uploadTask = uploadTask;
        this.videoModel = videoModel;
        this.materialWidth = materialWidth;
        this.materialHeight = materialHeight;
        this.requestTag = requestTag;
        this.requestExtra = requestExtra;
    }

    public AdInfo4 getAdInfo() {
        return adInfo;
    }

    public int getAdType() {
        return adType;
    }

    public int getMaterialHeight() {
        return materialHeight;
    }

    public int getMaterialWidth() {
        return materialWidth;
    }

    public Object getRequestExtra() {
        return requestExtra;
    }

    public String getRequestTag() {
        return requestTag;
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
