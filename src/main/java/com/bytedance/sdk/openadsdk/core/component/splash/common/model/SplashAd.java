package com.bytedance.sdk.openadsdk.core.component.splash.common.model;

public class SplashAd {
    private Object adSlot;
    private Object eventLog;

    public void getInfo() {
    }

    public void setAdSlot(Object p0) {
        this.adSlot = p0;
    }

    public void setEventLog(Object p0) {
        this.eventLog = p0;
    }
}
