package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdMeta;
import com.bytedance.sdk.openadsdk.core.model.EventLogEntry;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

/**
 * The SDK core's hub: the application context, the one settings object (read under several names), and the
 * network side of the SDK (ad requests, tracking urls, queries), which the instance provides.
 */
public class AppContext implements AdRequestCallbacks {
    private static final AppContext INSTANCE = new AppContext();
    private static volatile Context context;
    private static volatile AdConfig settings;
    private final SparseArray<Object> components = new SparseArray<>();
    private final NetworkFactory net = NetworkFactory.getInstance();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    // ---- context ----

    public static Context getContext() {
        Context c = context;
        return c != null ? c : TTAppContextHolder.getContext();
    }

    public static void setContext(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    // ---- the settings ----

    public static AdConfig getSettings() {
        AdConfig s = settings;
        if (s == null) {
            synchronized (AppContext.class) {
                if (settings == null) {
                    settings = new AdConfig();
                }
                s = settings;
            }
        }
        return s;
    }

    public static com.bytedance.sdk.openadsdk.core.dislike.DislikeManager getDislikeManager() {
        return getSettings().getDislikeManager();
    }

    // ---- plugins: none is installed, so no component or plugin function is registered ----

    public static Object getComponent(int id) {
        synchronized (INSTANCE.components) {
            return INSTANCE.components.get(id);
        }
    }

    @SuppressWarnings("unchecked")
    public static Function<SparseArray<Object>, Object> getPluginFunction(int id) {
        Object component = getComponent(id);
        return component instanceof Function ? (Function<SparseArray<Object>, Object>) component : null;
    }

    // ---- the network side ----

    public static AdRequestCallbacks getRequestCallbacks() {
        return INSTANCE;
    }

    @Override
    public void requestAd(AdSlot2 slot, EventLogEntry log, int adType, Callback callback) {
        net.requestAd(slot, log, adType, callback);
    }

    /** Posts a JSON body (a reward check, a kept ad record) to the ad server; the callback gets the answer. */
    public void requestAd(JSONObject body, Callback callback) {
        net.post(body, callback);
    }

    /** Asks the ad server whether an app may be opened for the ad, within the timeout. */
    public void requestOpenAd(Object info, String target, String source, Callback<JSONObject> callback, int mode, long timeout) {
        net.requestOpen(info, target, source, callback, mode, timeout);
    }

    /** Sends a tracking url (show, click, play ...) to its third party. */
    public void sendUrl(String url) {
        net.sendUrl(url);
    }

    /** Asks the ad server about an object (a live room ...); null when it knows nothing. */
    public JSONObject query(Object model) {
        return net.query(model);
    }

    /** Loads what an ad will show (its images and video) before it is shown. */
    public void preload(AdInfo4 ad, String adId) {
        net.preload(ad, adId);
    }

    /** The download details of an app ad under a key (its slot, creative or action), asked from the ad server; null when it has none. */
    public AdMeta fetchMeta(AdInfo4 ad, String key) {
        return net.fetchMeta(ad, key);
    }

    // ---- values from the settings the network side reads ----

    public String getAppId() {
        return AdSdkManager.getInstance().getAppId();
    }

    public boolean isInitialized() {
        return AdSdkManager.getInstance().isReady();
    }

    public void initCache() {
        getSettings().syncSettings();
    }

    public boolean isEncryptionEnabled() {
        return getSettings().optSetting("encrypt", 0) == 1;
    }

    public boolean isReportEnabled() {
        return getSettings().optSetting("report_enabled", 1) == 1;
    }

    public boolean isBroadcastEnabled() {
        return getSettings().optSetting("broadcast_enabled", 0) == 1;
    }

    public int getDailyShowLimit() {
        return getSettings().optSetting("daily_show_limit", 0);
    }

    public int getConfigFlags() {
        return getSettings().optSetting("config_flags", 0);
    }

    public JSONObject getPluginSwitches() {
        return getSettings().optSettingJson("plugin_switches");
    }

    public JSONObject getConfigJson() {
        JSONObject json = getSettings().getSettingsJson();
        return json != null ? json : new JSONObject();
    }

    public String getFrequencyConfig() {
        JSONObject json = getSettings().optSettingJson("frequency");
        return json != null ? json.toString() : "";
    }

    /** The urls every web ad page may load even when interception is on. */
    public Set<String> getNecessaryUrls() {
        Set<String> urls = new HashSet<>();
        JSONObject json = getSettings().optSettingJson("necessary_urls");
        if (json != null) {
            java.util.Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                urls.add(keys.next());
            }
        }
        return urls;
    }

    /** The template a native-rendered ad of this kind uses, from the settings. */
    public JSONObject getTemplateData(int kind) {
        return getSettings().optSettingJson("template_" + kind);
    }

    /** The network the device is on (see NetworkPolicy). */
    public int getEnvironment() {
        return com.bytedance.sdk.component.utils.DeviceUtils.getNetworkType(getContext());
    }
}
