/*
 * Collects the outcome of one splash load in a mutable bean. The loader sets ad info, cache and
 * hit flags, load type, retry count and the error and failure codes through setters. Only the
 * error code and message, the slot and the event log can be read back. No setter checks or
 * converts its value, so each call overwrites the previous one, and instances share nothing.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.common.model;

import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.model.EventLogEntry;

public class SplashAdData {
    private Object adInfo;
    private boolean cacheLoad;
    /**
     * Held as a long, unlike the int error and failure codes beside it, so a detail code above
     * Integer.MAX_VALUE is kept whole.
     */
    private long detailCode;
    private int errorCode;
    private String errorMessage;
    private int failCode;
    private String failReason;
    private int hitCache;
    private int hitStatus;
    private int loadType;
    private int retryCount;
    private boolean videoAd;

    /** The slot and request log of the load this data tells of: a retry starts from them. */
    private AdSlot2 adSlot;
    private EventLogEntry eventLog;

    public AdSlot2 getAdSlot() {
        return adSlot;
    }

    public void setAdSlot(AdSlot2 adSlot) {
        this.adSlot = adSlot;
    }

    public EventLogEntry getEventLog() {
        return eventLog;
    }

    public void setEventLog(EventLogEntry eventLog) {
        this.eventLog = eventLog;
    }

    public void setAdInfo(Object p0) {
        this.adInfo = p0;
    }

    public void setCacheLoad(boolean p0) {
        this.cacheLoad = p0;
    }

    public void setDetailCode(long p0) {
        this.detailCode = p0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorCode(int p0) {
        this.errorCode = p0;
    }

    public void setErrorMessage(String p0) {
        this.errorMessage = p0;
    }

    public void setFailCode(int p0) {
        this.failCode = p0;
    }

    public void setFailReason(String p0) {
        this.failReason = p0;
    }

    public void setHitCache(int p0) {
        this.hitCache = p0;
    }

    public void setHitStatus(int p0) {
        this.hitStatus = p0;
    }

    public void setLoadType(int p0) {
        this.loadType = p0;
    }

    public void setRetryCount(int p0) {
        this.retryCount = p0;
    }

    public void setVideoAd(boolean p0) {
        this.videoAd = p0;
    }
}
