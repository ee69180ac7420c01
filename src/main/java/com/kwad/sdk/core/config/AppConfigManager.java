/*
 * Holds the config the server last sent in three forms: the raw JSON object, a parsed
 * SdkConfigData, and the typed config items kept in preferences. initConfigList runs first so the
 * items exist and get their kept values. After that, update swaps the raw object and the model and
 * passes the same JSON to the items. Callers read through the static getters, the item helpers, or
 * a selector over the raw object. The getters after the marked comment return fixed values.
 */
package com.kwad.sdk.core.config;

import android.content.Context;

import com.ksad.annotation.invoker.ForInvoker;
import com.kwad.components.ad.feed.config.FeedConfig;
import com.kwad.components.ad.fullscreen.config.FullscreenConfig;
import com.kwad.components.ad.interstitial.config.InterstitialConfig;
import com.kwad.components.ad.reward.config.RewardConfig;
import com.kwad.sdk.core.config.item.ConfigItem;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.function.Function4;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app config the config server last gave (kept in preferences through the config items) and the
 * values the SDK code reads from it.
 */
public final class AppConfigManager {
    private static final AppConfigManager INSTANCE = new AppConfigManager();
    /**
     * Both are swapped whole by update and are volatile, so other threads see the newest object.
     * They start empty, so reading before the first update gives no null.
     */
    private static volatile JSONObject appConfig = new JSONObject();
    private static volatile SdkConfigData sdkConfigData = new SdkConfigData();

    private AppConfigManager() {
    }

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    /** Registers every config item list (the methods marked @InvokeBy initConfigList), then loads the kept values. */
    @ForInvoker(methodId = "initConfigList")
    public static void initConfigList(Context context) {
        // Each config item registers itself with ConfigManager when it is constructed, so these
        // lists are built before loadAll reads the kept values.
        SdkConfigs.init();
        FeedConfig.init();
        InterstitialConfig.init();
        FullscreenConfig.init();
        RewardConfig.init();
        ConfigManager.loadAll(context);
    }

    /** Takes a config the config server sent: its items, and the whole object for the raw readers. */
    public static void update(Context context, JSONObject config) {
        // A null config leaves the previous values in place, including those kept in preferences.
        if (config == null) {
            return;
        }
        appConfig = config;
        // Parsed into a fresh model and stored only once complete, so no reader sees a half-filled
        // SdkConfigData.
        SdkConfigData data = new SdkConfigData();
        data.parseJson(config);
        sdkConfigData = data;
        // The items take their values from the JSON first and are then written to preferences, so
        // a later initConfigList loads this config.
        ConfigManager.updateFromJson(config);
        ConfigManager.commitAll(context);
    }

    public <T> T getAppConfigData(T defaultValue, Function4<JSONObject, T> selector) {
        // The selector reads the object the latest update stored. If it returns null, for example
        // for a missing key, defaultValue is used instead.
        T value = selector.apply(appConfig);
        return value == null ? defaultValue : value;
    }

    public static JSONObject getConfig() {
        return appConfig;
    }

    public static SdkConfigData getSdkConfigData() {
        return sdkConfigData;
    }

    public static Boolean getBooleanConfig(ConfigItem<Boolean> item) {
        return item.getValue();
    }

    /**
     * Unboxes the item's current value, which is its default until a config or a preference sets
     * it.
     */
    public static int getIntConfig(ConfigItem<Integer> item) {
        return item.getValue();
    }

    public static boolean isEnabled(ConfigItem<Boolean> item) {
        // Compares with Boolean.TRUE, so a null value counts as off. The two methods below give
        // the same answer.
        return Boolean.TRUE.equals(item.getValue());
    }

    public static boolean isSettingEnabled(ConfigItem<Boolean> item) {
        return isEnabled(item);
    }

    public static boolean isConfigEnabled(ConfigItem<Boolean> item) {
        return isEnabled(item);
    }

    // the values below have no config item in the tree: they are the SDK's defaults
    public static int getAdLoadNum() {
        return 1;
    }

    public static int getPreCacheSetting() {
        return 1;
    }

    public static int getBannerSetting() {
        return 0;
    }

    public static int getVideoCacheType() {
        return 1;
    }

    public static int getVideoPreloadSize() {
        return 800;
    }

    public static boolean shouldFilterShownAds() {
        return false;
    }

    public static boolean isTkRenderEnabled() {
        return false;
    }

    public static boolean isSkipOnActionEnabled() {
        return false;
    }

    public static boolean isTraceReportEnabled() {
        return true;
    }

    public static boolean isOfflineEnabled() {
        return false;
    }

    public static boolean isDfpEgidPreferred() {
        return false;
    }

    public static int getShowIntervalHours() {
        return 0;
    }

    public static int getShowCountLimit() {
        return 0;
    }

    public static float getMinVisibleRatio() {
        return 0.5f;
    }

    public static int getTaskSeconds() {
        return 10;
    }

    public static int getDefaultCountdown() {
        return 5;
    }

    public static String getArmSoUrl() {
        return "";
    }

    public static String getArm64SoUrl() {
        return "";
    }

    public static List<String> getHostKeywords() {
        return new ArrayList<>();
    }

    public static JSONObject getCollectConfig() {
        // optJSONObject gives null when the config has no "collect" key or holds a non-object
        // under it.
        return appConfig.optJSONObject("collect");
    }
}
