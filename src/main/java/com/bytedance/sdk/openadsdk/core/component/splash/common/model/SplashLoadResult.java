/*
 * Mutable result of a splash material load, filled field by field through setters for the cache
 * source, the cache and completion flags, the network response, the request tag and extra, and the
 * video path; no getter is declared here.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.common.model;

import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.openadsdk.core.image.ImageData;

public class SplashLoadResult {
    private Object cacheSource;
    private boolean cached;
    private boolean complete;
    private NetResponse netResponse;
    private boolean partial;
    private Object requestExtra;
    private Object requestTag;
    private boolean videoAd;
    private String videoFilePath;

    /**
     * All three constructors have empty bodies, so their arguments set no field and every field
     * starts at null or false.
     */
    public SplashLoadResult(Object p0, Object p1) {
    }

    public SplashLoadResult(ImageData p0, Object p1, Object p2) {
    }

    public SplashLoadResult() {
    }

    /**
     * Unlike setRequestExtra, this body is empty and stores nothing.
     */
    public void attachRequestExtra(Object p0) {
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

    public void setPartial(boolean p0) {
        this.partial = p0;
    }

    public void setRequestExtra(Object p0) {
        this.requestExtra = p0;
    }

    public void setRequestTag(Object p0) {
        this.requestTag = p0;
    }

    public void setVideoAd(boolean p0) {
        this.videoAd = p0;
    }

    public void setVideoFilePath(String p0) {
        this.videoFilePath = p0;
    }
}
