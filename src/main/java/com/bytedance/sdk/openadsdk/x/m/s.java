package com.bytedance.sdk.openadsdk.x.m;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.report.payload.PlayEventPayload;

import org.json.JSONObject;

/** One video play event (x/s/qv): the ad, its type name, the play info JSON and the event's own values. */
public class s<T extends PlayEventPayload> {
    private final AdInfo4 adInfo;
    private final String typeName;
    private final JSONObject info;
    private final T payload;
    private boolean flag;

    public s(AdInfo4 adInfo, String typeName, JSONObject info, T payload) {
        this.adInfo = adInfo;
        this.typeName = typeName;
        this.info = info != null ? info : new JSONObject();
        this.payload = payload;
    }

    /** Set when the play is not the ad's own first play (a replay, or an item outside a list: position -1). */
    public void vf(boolean flag) {
        this.flag = flag;
    }

    public boolean cy() {
        return flag;
    }

    public AdInfo4 vf() {
        return adInfo;
    }

    public String s() {
        return typeName;
    }

    public JSONObject m() {
        return info;
    }

    public T qv() {
        return payload;
    }
}
