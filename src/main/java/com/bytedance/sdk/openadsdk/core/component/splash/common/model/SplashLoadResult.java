package com.bytedance.sdk.openadsdk.core.component.splash.common.model;

import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.openadsdk.core.image.ImageData;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import java.util.Map;

/** A splash ad whose material is ready (or partly, while it loads): its image or video file and the fetch's data. */
public class SplashLoadResult {
    private final ImageData imageData;
    private final AdInfo4 adInfo;
    private final boolean cacheLoad;
    private Object cacheSource;
    private boolean cached;
    private boolean complete = true;
    private NetResponse netResponse;
    private Map<String, String> responseHeaders;
    private String resolvedParam;
    private boolean partial;
    private Object requestExtra;
    private String requestTag;
    private boolean videoAd;
    private String videoFilePath;
    private long timingStart;
    private long timingConnect;
    private long timingEnd;

    public SplashLoadResult(AdInfo4 adInfo, boolean cacheLoad) {
        this(null, adInfo, cacheLoad);
    }

    public SplashLoadResult(ImageData imageData, AdInfo4 adInfo, boolean cacheLoad) {
        this.imageData = imageData;
        this.adInfo = adInfo;
        this.cacheLoad = cacheLoad;
    }

    /** Keeps the request's extra data when it has some (a result made before the fetch keeps it as given). */
    public void attachRequestExtra(Object requestExtra) {
        if (requestExtra != null) {
            this.requestExtra = requestExtra;
        }
    }

    public void setCacheSource(Object p0) {
        this.cacheSource = p0;
    }

    public void setCached(boolean p0) {
        this.cached = p0;
    }

    public void setComplete(boolean p0) {
        this.complete = p0;
    }

    public void setNetResponse(NetResponse p0) {
        this.netResponse = p0;
    }

    /** The material response's headers. */
    public void setNetResponse(Map<String, String> headers) {
        this.responseHeaders = headers;
    }

    public void setResolvedParam(String resolvedParam) {
        this.resolvedParam = resolvedParam;
    }

    public void setPartial(boolean p0) {
        this.partial = p0;
    }

    public void setRequestExtra(Object p0) {
        this.requestExtra = p0;
    }

    public void setRequestTag(String p0) {
        this.requestTag = p0;
    }

    public void setTimingStart(long timingStart) {
        this.timingStart = timingStart;
    }

    public void setTimingConnect(long timingConnect) {
        this.timingConnect = timingConnect;
    }

    public void setTimingEnd(long timingEnd) {
        this.timingEnd = timingEnd;
    }

    public void setVideoAd(boolean p0) {
        this.videoAd = p0;
    }

    public void setVideoFilePath(String p0) {
        this.videoFilePath = p0;
    }
}
