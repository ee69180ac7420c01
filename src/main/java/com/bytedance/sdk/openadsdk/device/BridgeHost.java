package com.bytedance.sdk.openadsdk.device;

import android.content.Context;
import java.util.Map;
import org.json.JSONObject;

/**
 * The page that a {@link JsBridge} answers: its context, the values it was given, and what the page may read of the
 * device, the app and the SDK (from the SDK's own sources).
 */
public class BridgeHost {
    private JSONObject appConfig;
    private JSONObject cacheData;
    private Context context;
    private Map extraParams;
    private JSONObject loginState;
    private BaseNetworkState networkState;
    private JSONObject screenOrientation;
    private JSONObject settings;
    private JSONObject status;
    private JSONObject statusBar;
    private JSONObject token;
    private JSONObject userInfo;
    private JSONObject videoInfo;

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

    /** The app and SDK the page runs in: the SDK's common parameters. */
    public JSONObject getAppInfo() {
        return com.bytedance.sdk.openadsdk.core.AdSdkManager.getInstance().getCommonParam();
    }

    public JSONObject getCacheData() {
        return cacheData;
    }

    public Context getContext() {
        return context;
    }

    public JSONObject getDeviceInfo() {
        return com.bytedance.sdk.openadsdk.core.config.DeviceInfo.getDeviceInfo(context, 0);
    }

    public Map getExtraParams() {
        return extraParams;
    }

    /** The last location fix the SDK keeps, none without one. */
    public JSONObject getLocation() {
        com.bytedance.sdk.openadsdk.core.device2.CachedLocation fix = com.bytedance.sdk.openadsdk.core.device2.LocationHelper.getLocation();
        JSONObject json = new JSONObject();
        if (fix != null) {
            try {
                json.put("latitude", fix.latitude).put("longitude", fix.longitude).put("time", fix.timeMillis);
            } catch (org.json.JSONException ignored) {
            }
        }
        return json;
    }

    public JSONObject getLoginState() {
        return loginState;
    }

    public JSONObject getNetworkInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("network_type", com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getNetworkType());
        } catch (org.json.JSONException ignored) {
        }
        return json;
    }

    public BaseNetworkState getNetworkState() {
        return networkState;
    }

    public JSONObject getPlayerState(JSONObject p0) {
        return null;
    }

    public JSONObject getScreenInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("width", com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2.getScreenWidth(context))
                    .put("height", com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2.getScreenHeight(context))
                    .put("density", com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2.getDensity(context));
        } catch (org.json.JSONException ignored) {
        }
        return json;
    }

    public JSONObject getSdkInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("sdk_version", com.bytedance.sdk.openadsdk.core.DeviceInfo2.sdkVersion);
        } catch (org.json.JSONException ignored) {
        }
        return json;
    }

    public JSONObject getSettings() {
        return settings;
    }

    public JSONObject getStatus() {
        return status;
    }

    public JSONObject getSystemInfo() {
        return com.bytedance.sdk.openadsdk.core.AdUtils.getSystemInfo();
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
