package com.bytedance.sdk.openadsdk.core;

import org.json.JSONObject;

public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private String adInfo;
    private String appId;
    private String appName;
    private String configValue;

    public String getAdInfo() {
        return adInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void getConfigVersion() {
    }

    /** 1 while the SDK runs on its built-in settings (none fetched from the settings server yet), else 0. */
    public int getDefaultSetting() {
        return AppContext.getSettings().getLastSyncTime() > 0 ? 0 : 1;
    }

    public static com.bytedance.sdk.openadsdk.core.AdConfigManager getInstance() {
        return INSTANCE;
    }

    /** The version of the SDK's code as loaded (the plugin's, or the built-in SDK's when no plugin runs). */
    public String getPluginVersion() {
        return com.bytedance.sdk.openadsdk.core.device2.SystemUtils.getPluginVersion();
    }

    public String getSdkVersion() {
        return AdSdkManager.getInstance().getSDKVersion();
    }

    public static void reportEvent(String p0, JSONObject p1) {
    }
}
