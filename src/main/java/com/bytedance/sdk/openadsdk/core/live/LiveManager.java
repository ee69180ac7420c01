package com.bytedance.sdk.openadsdk.core.live;

import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.core.live.deeplink.LiveRequest;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import java.util.HashMap;
import java.util.Map;

public class LiveManager {
    private static final LiveManager INSTANCE = new LiveManager();
    private AdInfo4 currentAd;
    private int initStatus;
    private int mode;
    private String resId;
    private int state;
    private String version;

    public int checkLive(AdInfo4 p0, LiveRequest p1, String p2) {
        return 0;
    }

    public int checkLive(AdModel p0, LiveRequest p1, String p2) {
        return 0;
    }

    public void fillExtras(View p0, Object p1, HashMap<String,Object> p2, Map<String,Object> p3) {
    }

    public int getInitStatus() {
        return initStatus;
    }

    public static com.bytedance.sdk.openadsdk.core.live.LiveManager getInstance() {
        return INSTANCE;
    }

    /** The live plugin's state as reports carry it: its init status, mode, version and state. */
    public org.json.JSONObject getLiveInfo() {
        org.json.JSONObject info = new org.json.JSONObject();
        try {
            info.put("init_status", initStatus).put("mode", mode).put("version", version).put("state", state);
        } catch (org.json.JSONException ignored) {
            // plain values
        }
        return info;
    }

    public int getLiveState() {
        return state;
    }

    public int getLiveStatus(AdInfo4 p0) {
        return 0;
    }

    public int getLiveType(AdInfo4 p0) {
        return 0;
    }

    public int getMode() {
        return mode;
    }

    public String getResId() {
        return resId;
    }

    public int getState() {
        return state;
    }

    public String getVersion() {
        return version;
    }

    public int init(Object p0, boolean p1) {
        return 0;
    }

    public boolean isInteractEnabled(AdInfo4 p0) {
        return false;
    }

    public boolean isLive(AdInfo4 p0) {
        return false;
    }

    public boolean isLiveAd(AdInfo4 p0) {
        return false;
    }

    public void onAdResult(AdInfo4 p0) {
    }

    public int openLive(Context p0, AdInfo4 p1, Map<String,Object> p2) {
        return 0;
    }

    public int openLive(String p0) {
        return 0;
    }

    public void refresh() {
    }

    public void report(String p0, AdInfo4 p1, long p2) {
    }

    public void reportEvent(String p0, AdInfo4 p1, long p2) {
    }

    public void setCurrentAd(AdInfo4 p0) {
        this.currentAd = p0;
    }

    public void setCurrentAd(Object p0) {
        this.currentAd = p0 instanceof AdInfo4 ? (AdInfo4) p0 : null;
    }

    public int startLive(Context p0, AdInfo4 p1, Map<String,Object> p2) {
        return 0;
    }

    public void update() {
    }
}
