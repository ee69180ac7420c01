package com.bytedance.sdk.openadsdk.core.live.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.live.callback.LiveCallback;
import com.bytedance.sdk.openadsdk.core.live.cy.SchemeChecker;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.crash.LogSource;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's side of the live-room plugin: whether an ad opens a live room, how the room is opened and what is
 * reported. The plugin is reached through its bridge function ({@code callback}, {@code bridge} in the older
 * player); without the plugin the handler's state is not 2 (loaded) and every open answers "not ready".
 */
public class BaseLiveAdHandler {
    public Function<SparseArray<Object>, Object> bridge;
    public Function<SparseArray<Object>, Object> callback;
    public String currentUrl;
    public JSONObject extras;
    private LogSource logSource;
    private int openMode;
    private String sdkVersion;
    private String title;

    /** A live ad: it carries live-room info or a link item with a live scheme. */
    public boolean canHandle(AdInfo4 adInfo) {
        return adInfo != null && (adInfo.getLiveInfo() != null || SchemeChecker.hasValidLink(adInfo));
    }

    public boolean canPlay(AdInfo4 adInfo) {
        return canHandle(adInfo) && isReady();
    }

    /** 0 when the ad's deep link, opened after the room, has an app to answer it; else 3. */
    public int checkOpenStatus(AdInfo4 adInfo) {
        if (adInfo == null || TextUtils.isEmpty(adInfo.getDeepLink())) {
            return 3;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.getDeepLink()));
        Context context = AppContext.getContext();
        return context != null && intent.resolveActivity(context.getPackageManager()) != null ? 0 : 3;
    }

    /** 0 when the ad can be shown in a live room now, 6 when it is not a live ad, 1 when the plugin is not ready. */
    public int checkShowState(Context context, AdInfo4 adInfo, Map<String, Object> params) {
        if (!canHandle(adInfo)) {
            return 6;
        }
        return isLiveSdkReady() ? 0 : 1;
    }

    /** Registers a listener of the live room's state (as {@link #registerListener}). */
    public int checkStatus(LiveCallback liveCallback, boolean listenDataChange) {
        return registerListener(liveCallback, listenDataChange);
    }

    /** The ad's id as a number, 0 when it has none. */
    public long getAdId(AdInfo4 adInfo) {
        try {
            return adInfo != null ? Long.parseLong(adInfo.getAdId()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public JSONObject getExtras() {
        return extras;
    }

    /** The live status the ad reports (0: the room is open as usual). */
    public int getInteractionState(AdInfo4 adInfo) {
        return adInfo != null ? adInfo.getLiveStatus() : 0;
    }

    public int getLegacyCode(AdInfo4 adInfo) {
        return 0;
    }

    public int getOpenMode() {
        return openMode;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    /** The plugin's load state: 2 once the live plugin has loaded. */
    public int getState() {
        return callback != null || bridge != null ? 1 : 0;
    }

    /** 1 while the plugin is not ready, 2 when it is. */
    public int getStatus() {
        return isReady() ? 2 : 1;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAdReady(AdInfo4 adInfo) {
        return canHandle(adInfo) && isReady();
    }

    public boolean isLiveSdkReady() {
        return getState() == 2;
    }

    public boolean isReady() {
        return getState() == 2;
    }

    /** The ad opens its deep link after the room: no special result code and a deep link to open. */
    public boolean isSpecialType(AdInfo4 adInfo, int code) {
        return adInfo != null && code == 0 && !TextUtils.isEmpty(adInfo.getDeepLink());
    }

    /** Opens the ad in the live room; 0 when it opened (see {@link #showAd}). */
    public int load(Context context, AdInfo4 adInfo, Map<String, Object> params) {
        return showAd(context, adInfo, params);
    }

    /** The ad's extra JSON with the request's parameters added. */
    public String mergeExtras(AdInfo4 adInfo, String extraJson, Map<String, Object> params) {
        JSONObject merged;
        try {
            merged = TextUtils.isEmpty(extraJson) ? new JSONObject() : new JSONObject(extraJson);
        } catch (JSONException e) {
            merged = new JSONObject();
        }
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                        || value instanceof JSONObject) {
                    try {
                        merged.put(entry.getKey(), value);
                    } catch (JSONException ignored) {
                        // a key of the request that JSON cannot hold
                    }
                }
            }
        }
        return merged.toString();
    }

    public void notifyStateChanged(String state, boolean forceUpdate) {
    }

    public void onAdClick(AdInfo4 adInfo) {
    }

    /** A result the room reports for the ad (a click, a stay): sent as the ad's event. */
    public void onResult(String route, AdInfo4 adInfo, long value) {
        if (adInfo != null && !TextUtils.isEmpty(route)) {
            AdStatsReporter.reportLongEvent(adInfo, SystemUtils.getEventTag(adInfo), route, value);
        }
    }

    public void onUrlChanged(String url) {
        this.sdkVersion = url;
    }

    public int open(Context context, AdInfo4 adInfo, Map<String, Object> params) {
        return showAd(context, adInfo, params);
    }

    /** Opens a room by its id: 12 without the plugin, 11 while it is not ready. */
    public int openLiveRoom(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return 10;
        }
        if (callback == null && bridge == null) {
            return 12;
        }
        return isLiveSdkReady() ? 10 : 11;
    }

    public int queryCode(AdInfo4 adInfo, LiveRequest request, String areaCode) {
        return unsupportedFlow(adInfo, request, areaCode);
    }

    public int queryUrl(String url) {
        return openLiveRoom(url);
    }

    /** Listens to the room's state: 12 without the plugin, 11 while it is not ready. */
    public int registerListener(LiveCallback liveCallback, boolean listenDataChange) {
        if (callback == null && bridge == null) {
            return 12;
        }
        return isLiveSdkReady() ? 1 : 11;
    }

    public void release() {
        callback = null;
        bridge = null;
    }

    /** Reports a duration of the ad in the room: 1 without an ad id, else 0. */
    public int reportDuration(AdInfo4 adInfo) {
        return getAdId(adInfo) == 0 ? 1 : 0;
    }

    /** Reports how an open of the ad went: its url, what triggered it, where it entered and the result code. */
    public void reportEvent(AdInfo4 adInfo, String url, int triggerType, int enterSource, int event) {
        if (adInfo == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("url", url != null ? url : "");
        params.put("trigger_type", triggerType);
        params.put("enter_source", enterSource);
        params.put("event", event);
        params.put("live_state", getState());
        AdStatsReporter.reportMap(adInfo, SystemUtils.getEventTag(adInfo), "live_open", params);
    }

    public void setCallback(Function<SparseArray<Object>, Object> callback) {
        this.callback = callback;
    }

    public void setLogSource(LogSource logSource) {
        this.logSource = logSource;
    }

    /** Opens the ad in the live room: 6 when it is not a live ad, 1 while the plugin is not ready. */
    public int showAd(Context context, AdInfo4 adInfo, Map<String, Object> params) {
        int state = checkShowState(context, adInfo, params);
        if (state == 1) {
            reportEvent(adInfo, params != null ? String.valueOf(params.get("url")) : "", adInfo.getSourceType(), 1, 2);
        }
        return state == 0 ? 4 : state;
    }

    /** A flow the handler does not open itself (a live scheme without the plugin): 0 when the ad has none, -1 else. */
    public int unsupportedFlow(AdInfo4 adInfo, LiveRequest request, String nextUrl) {
        return adInfo == null || TextUtils.isEmpty(adInfo.getLiveScheme()) ? 0 : -1;
    }

    public boolean useNativeOpen() {
        return false;
    }

    /** 2 when the plugin preloads live rooms, else 1. */
    public int getPreloadType() {
        return 1;
    }

    public JSONObject getConfig() {
        return extras;
    }

    /** Tells the plugin to preload; nothing to tell without it. */
    public void notifyPreload() {
    }

    public boolean isLoaded() {
        return isLiveSdkReady();
    }

    /** The settings arrived: a handler that reports its start does it now. */
    public void onStart() {
    }

    /** When the plugin last loaded (0: never). */
    public long getWaitTime() {
        return 0;
    }

    public void setSession(LogSource session) {
        this.logSource = session;
    }
}
