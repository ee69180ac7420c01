/*
 * Gathers, for a web bridge host, the page's app config, cache data, context, extra params, login
 * state, network state, settings, status, token, user info and video info, each read through its
 * getter. Within the class only setScreenOrientation and setStatusBar assign fields, so every
 * getter returns its field's default, null. The action methods, such as cacheData, dispatchEvent,
 * openUrl and pause, have empty bodies, and getPlayerState and queryVideo always return null,
 * whatever JSON they get. Callers therefore have to check each result for null before use.
 */
package com.bytedance.sdk.openadsdk.device;

import android.content.Context;
import java.util.Map;
import org.json.JSONObject;

public class BridgeHost {
    private JSONObject appConfig;
    private JSONObject cacheData;
    private Context context;
    private Map extraParams;
    private JSONObject loginState;
    /**
     * Returned by getNetworkState; it stays null here, so reading its connection or sensor flags
     * needs a null check first.
     */
    private BaseNetworkState networkState;
    /**
     * Written by setScreenOrientation and kept; no getter reads it back.
     */
    private JSONObject screenOrientation;
    private JSONObject settings;
    private JSONObject status;
    /**
     * Written by setStatusBar and kept; no getter reads it back.
     */
    private JSONObject statusBar;
    private JSONObject token;
    private JSONObject userInfo;
    private JSONObject videoInfo;

    /**
     * Leaves the cacheData field as it is, so getCacheData does not return what was passed here.
     */
    public void cacheData(JSONObject p0) {
    }

    public void clearCache() {
    }

    public void closePage() {
    }

    public void configure(JSONObject p0) {
    }

    public void dispatchEvent(String p0, JSONObject p1) {
    }

    public void finish() {
    }

    public JSONObject getAppConfig() {
        return appConfig;
    }

    public void getAppInfo() {
    }

    public JSONObject getCacheData() {
        return cacheData;
    }

    public Context getContext() {
        return context;
    }

    public void getDeviceInfo() {
    }

    public Map getExtraParams() {
        return extraParams;
    }

    public void getLocation() {
    }

    public JSONObject getLoginState() {
        return loginState;
    }

    public void getNetworkInfo() {
    }

    public BaseNetworkState getNetworkState() {
        return networkState;
    }

    public JSONObject getPlayerState(JSONObject p0) {
        return null;
    }

    public void getScreenInfo() {
    }

    public void getSdkInfo() {
    }

    public JSONObject getSettings() {
        return settings;
    }

    public JSONObject getStatus() {
        return status;
    }

    public void getSystemInfo() {
    }

    public JSONObject getToken() {
        return token;
    }

    public JSONObject getUserInfo() {
        return userInfo;
    }

    public JSONObject getVideoInfo() {
        return videoInfo;
    }

    public void handleRequest(JSONObject p0) {
    }

    public void hideKeyboard() {
    }

    public void onTimeout(int p0, String p1) {
    }

    public void openUrl(JSONObject p0) {
    }

    public void pause() {
    }

    public void prepare() {
    }

    public void putData(String p0, JSONObject p1) {
    }

    public JSONObject queryVideo(JSONObject p0) {
        return null;
    }

    public void refresh() {
    }

    public void removeData(JSONObject p0) {
    }

    public void resume() {
    }

    public void setScreenOrientation(JSONObject p0) {
        this.screenOrientation = p0;
    }

    public void setStatusBar(JSONObject p0) {
        this.statusBar = p0;
    }

    public void showDialog() {
    }

    public void updateData(JSONObject p0) {
    }
}
