package com.bytedance.sdk.openadsdk.core.live;

import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.core.live.callback.LiveCallback;
import com.bytedance.sdk.openadsdk.core.live.deeplink.LiveJumpHandler;
import com.bytedance.sdk.openadsdk.core.live.deeplink.LivePreloader;
import com.bytedance.sdk.openadsdk.core.live.deeplink.LiveRequest;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

/**
 * The SDK's entry to live-room ads: it asks the live handler ({@link LivePreloader}, made on first use) whether an
 * ad is a live ad, opens ads and rooms through it and reads the live plugin's state. Codes are the handler's: an
 * open answers 0 when the room opened, 1 while the live plugin is not ready, 6 for an ad that is not a live ad.
 */
public class LiveManager {
    private static final LiveManager INSTANCE = new LiveManager();
    private volatile LiveJumpHandler handler;
    private AdInfo4 currentAd;

    public static LiveManager getInstance() {
        return INSTANCE;
    }

    private LiveJumpHandler handler() {
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    handler = new LivePreloader();
                }
            }
        }
        return handler;
    }

    /** Opens the ad's live scheme when the plugin can: 0 for an ad without one, 1/2 when handled, -1 when not. */
    public int checkLive(AdInfo4 adInfo, LiveRequest request, String url) {
        return handler().unsupportedFlow(adInfo, request, url);
    }

    /** Adds what the live room needs to the open's parameters: the click's extras and the ad's live info. */
    public void fillExtras(View view, Object liveInfo, HashMap<String, Object> params, Map<String, Object> extras) {
        if (extras != null) {
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                if (!params.containsKey(entry.getKey())) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        if (liveInfo instanceof JSONObject) {
            JSONObject info = (JSONObject) liveInfo;
            for (Iterator<String> it = info.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!params.containsKey(key)) {
                    params.put(key, info.opt(key));
                }
            }
        }
    }

    public int getInitStatus() {
        return handler().getState();
    }

    /** The live plugin's state as reports carry it: its init status, mode, version and state. */
    public JSONObject getLiveInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("init_status", getInitStatus()).put("mode", getMode()).put("version", getVersion())
                    .put("state", getState());
        } catch (org.json.JSONException ignored) {
            // plain values
        }
        return info;
    }

    public int getLiveState() {
        return handler().getState();
    }

    /** The room's status the ad carries (3: the room has ended). */
    public int getLiveStatus(AdInfo4 adInfo) {
        return adInfo != null ? adInfo.getLiveStatus() : 0;
    }

    /** 2 when the plugin preloads rooms, else 1. */
    public int getMode() {
        return handler().getPreloadType();
    }

    /** The unique key of the ad last opened in a live room. */
    public String getResId() {
        return handler().requestKey;
    }

    public int getState() {
        return handler().getState();
    }

    public String getVersion() {
        return handler().getSdkVersion();
    }

    /** Listens to the live plugin: 1 when listening, 11 while the plugin is not ready, 12 without it. */
    public int init(LiveCallback callback, boolean listenDataChange) {
        return handler().registerListener(callback, listenDataChange);
    }

    /** A live ad whose interaction the room rewards: the handler can open it. */
    public boolean isInteractEnabled(AdInfo4 adInfo) {
        return handler().isAdReady(adInfo);
    }

    public boolean isLiveAd(AdInfo4 adInfo) {
        return handler().canHandle(adInfo);
    }

    /** A click on the ad was reported: a live ad starts the plugin's load. */
    public void onAdResult(AdInfo4 adInfo) {
        handler().onAdClick(adInfo);
    }

    /** Opens the ad in its live room (low 8 bits the result, the next 8 the reason). */
    public int openLive(Context context, AdInfo4 adInfo, Map<String, Object> params) {
        return handler().showAd(context, adInfo, params);
    }

    /** Opens a room by its id: 1 when it opened. */
    public int openLive(String roomId) {
        return handler().openLiveRoom(roomId);
    }

    public void refresh() {
        handler().notifyPreload();
    }

    /** An event of the ad in the room (a show, a stay of so long) reported through the handler. */
    public void report(String route, AdInfo4 adInfo, long value) {
        handler().onResult(route, adInfo, value);
    }

    public void setCurrentAd(AdInfo4 adInfo) {
        this.currentAd = adInfo;
    }

    /** Opens a reward's live room; 0 when it opened. */
    public int startLive(Context context, AdInfo4 adInfo, Map<String, Object> params) {
        return handler().showAd(context, adInfo, params);
    }

    /** The settings arrived: the handler starts its plugin when they allow it. */
    public void update() {
        handler().onStart();
    }
}
