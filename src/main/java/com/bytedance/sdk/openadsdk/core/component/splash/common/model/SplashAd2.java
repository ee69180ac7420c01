package com.bytedance.sdk.openadsdk.core.component.splash.common.model;

import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.EventLogEntry;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;

public class SplashAd2 {
    private AdInfo4 adInfo;
    private long duration;
    private long endTime;
    private long eventTime;
    private Object requestExtra;
    private Object requestTag;
    private AdResponse response;
    private long startTime;
    private boolean fromCache;

    private AdSlot2 adSlot;
    private EventLogEntry eventLog;

    /** The splash of a response is its first ad. */
    public SplashAd2(AdResponse response, boolean fromCache) {
        this.response = response;
        this.fromCache = fromCache;
        if (response != null && response.getAdInfos() != null && !response.getAdInfos().isEmpty()) {
            this.adInfo = response.getAdInfos().get(0);
        }
    }

    public void setAdSlot(AdSlot2 adSlot) {
        this.adSlot = adSlot;
    }

    public AdSlot2 getAdSlot() {
        return adSlot;
    }

    public void setEventLog(EventLogEntry eventLog) {
        this.eventLog = eventLog;
    }

    /** What a log line tells of this splash: its ad and request. */
    public String getInfo() {
        return adInfo == null ? "" : adInfo.buildKey();
    }

    public SplashAd2() {
    }

    public AdInfo4 getAdInfo() {
        return adInfo;
    }

    public AdResponse getResponse() {
        return response;
    }

    public void setAdInfo(AdInfo4 p0) {
        this.adInfo = p0;
    }

    public void setDuration(long p0) {
        this.duration = p0;
    }

    public void setEndTime(long p0) {
        this.endTime = p0;
    }

    public void setEventTime(long p0) {
        this.eventTime = p0;
    }

    public void setRequestExtra(Object p0) {
        this.requestExtra = p0;
    }

    public void setRequestTag(Object p0) {
        this.requestTag = p0;
    }

    public void setStartTime(long p0) {
        this.startTime = p0;
    }

    /** Whether the splash came from the cache. */
    public boolean cy() {
        return fromCache;
    }
}
