package com.bytedance.sdk.openadsdk.core.live.deeplink;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;
import com.bytedance.sdk.openadsdk.core.live.callback.LiveCallback;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.crash.LogSource;
import java.util.Map;
import java.util.function.Function;
import org.json.JSONObject;

public class BaseLiveAdHandler {
    public SharedPreferences.Editor bridge;
    public Function<SparseArray<Object>,Object> callback;
    public String currentUrl;
    public JSONObject extras;
    private LogSource logSource;
    private int openMode;
    private boolean ready;
    private String sdkVersion;
    private int state;
    private int status;
    private String title;

    public boolean canHandle(AdInfo4 p0) {
        return false;
    }

    public boolean canPlay(AdInfo4 p0) {
        return false;
    }

    public int checkOpenStatus(AdInfo4 p0) {
        return 0;
    }

    public int checkShowState(Context p0, AdInfo4 p1, Map<String, Object> p2) {
        return 0;
    }

    public int checkStatus(LiveCallback p0, boolean p1) {
        return 0;
    }

    public long getAdId(AdInfo4 p0) {
        return 0;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public int getInteractionState(AdInfo4 p0) {
        return 0;
    }

    public int getLegacyCode(AdInfo4 p0) {
        return 0;
    }

    public int getOpenMode() {
        return openMode;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAdReady(AdInfo4 p0) {
        return false;
    }

    public void isLiveSdkReady() {
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isSpecialType(AdInfo4 p0, int p1) {
        return false;
    }

    public int load(Context p0, AdInfo4 p1, Map<String, Object> p2) {
        return 0;
    }

    public String mergeExtras(AdInfo4 p0, String p1, Map<String,Object> p2) {
        return null;
    }

    public void notifyStateChanged(String p0, boolean p1) {
    }

    public void onAdClick(AdInfo4 p0) {
    }

    public void onResult(String p0, AdInfo4 p1, long p2) {
    }

    public void onUrlChanged(String p0) {
    }

    public int open(Context p0, AdInfo4 p1, Map<String, Object> p2) {
        return 0;
    }

    public int openLiveRoom(String p0) {
        return 0;
    }

    public int queryCode(AdInfo4 p0, LiveRequest p1, String p2) {
        return 0;
    }

    public int queryUrl(String p0) {
        return 0;
    }

    public int registerListener(LiveCallback p0, boolean p1) {
        return 0;
    }

    public void release() {
    }

    public int reportDuration(AdInfo4 p0) {
        return 0;
    }

    public void reportEvent(AdInfo4 p0, String p1, int p2, int p3, int p4) {
    }

    public void setCallback(Function<SparseArray<Object>, Object> p0) {
        this.callback = p0;
    }

    public void setLogSource(LogSource p0) {
        this.logSource = p0;
    }

    public int showAd(Context p0, AdInfo4 p1, Map<String, Object> p2) {
        return 0;
    }

    public int unsupportedFlow(AdInfo4 p0, LiveRequest p1, String p2) {
        return 0;
    }

    public boolean useNativeOpen() {
        return false;
    }
}
