package com.bytedance.sdk.openadsdk.core.device2;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.bytedance.sdk.component.action.config.store.ActionConfigStore;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.PlayCallback;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The SDK's system helpers: ad type codes and names, app and package queries, intents, device figures. */
public final class SystemUtils {
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_INTERSTITIAL = 2;
    public static final int TYPE_SPLASH = 4;
    public static final int TYPE_FEED = 5;
    public static final int TYPE_FEED_LIST = 6;
    public static final int TYPE_REWARD = 7;
    public static final int TYPE_FULL_SCREEN = 8;
    public static final int TYPE_TEMPLATE = 9;
    public static final int TYPE_DRAW = 9;

    private static final String[] TYPE_NAMES = {"", "banner", "interstitial", "", "splash", "feed", "feed_list",
            "rewarded_video", "fullscreen_video", "template"};
    private static final long START_TIME = System.currentTimeMillis();
    private static final List<Runnable> PENDING_DEEP_LINKS = new ArrayList<>();

    public static volatile String errorMessage;
    public static volatile String errorReason;
    private static volatile String userAgent;

    private SystemUtils() {
    }

    // ---- ad types ----

    public static String typeCodeToName(int code) {
        return code > 0 && code < TYPE_NAMES.length ? TYPE_NAMES[code] : "unknown";
    }

    public static int typeNameToCode(String name) {
        for (int i = 0; i < TYPE_NAMES.length; i++) {
            if (!TYPE_NAMES[i].isEmpty() && TYPE_NAMES[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    public static String getNameForType(int code) {
        return typeCodeToName(code);
    }

    /** The ad's type code: what the server sent with it, else the type its slot asked for. */
    public static int getAdType(AdInfo4 ad) {
        if (ad == null) {
            return 0;
        }
        if (ad.getAdType() > 0) {
            return ad.getAdType();
        }
        return ad.getAdSlot() != null ? ad.getAdSlot().getAdType() : 0;
    }

    public static int getAdSlotType(AdInfo4 ad) {
        return getAdType(ad);
    }

    /** The code the reports and limits group an ad by: its type. */
    public static int getStatusCode(AdInfo4 ad) {
        return getAdType(ad);
    }

    public static String getTypeName(AdInfo4 ad) {
        return typeCodeToName(getAdType(ad));
    }

    /** The tag the ad's events are reported under. */
    public static String getEventTag(AdInfo4 ad) {
        return getTypeName(ad);
    }

    public static String getSlotType(AdSlot2 slot) {
        return slot != null ? slot.getTypeName() : "unknown";
    }

    /** A scene tag for the video of a feed scene (5 feed, 9 template ...). */
    public static String getSceneTag(int scene) {
        return typeCodeToName(scene);
    }

    public static int getInteractionType(AdInfo4 ad) {
        return ad != null ? ad.getInteractionType() : -1;
    }

    /** Interaction type 4 downloads an app. */
    public static boolean isWebDownloadType(AdInfo4 ad) {
        return ad != null && ad.getInteractionType() == 4;
    }

    public static int getPriceFromAd(AdInfo4 ad) {
        return ad == null ? 0 : getPriceFromString(ad.getEcpm());
    }

    public static int getPriceFromString(String price) {
        try {
            return TextUtils.isEmpty(price) ? 0 : (int) Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static JSONObject getExtraJson(AdInfo4 ad) {
        if (ad == null) {
            return new JSONObject();
        }
        JSONObject extra = ad.getReportExtra();
        return extra != null ? extra : new JSONObject();
    }

    public static String getPackageNameExtra(AdInfo4 ad) {
        return ad != null ? ad.getPackageName() : "";
    }

    public static String getOptStringDefault(AdInfo4 ad, String defaultValue) {
        if (ad == null || TextUtils.isEmpty(ad.getPackageName())) {
            return defaultValue;
        }
        return ad.getPackageName();
    }

    public static String getAdPackageUrl(AdInfo4 ad) {
        return ad != null ? ad.getLandingUrl() : "";
    }

    public static String getAppUrlForTrack(AdInfo4 ad) {
        return ad != null ? ad.getTargetUrl() : "";
    }

    /** How much of an ad's video may be cached, in bytes (the server may bound it; 20 MB by default). */
    public static long getMaxCacheSize(AdInfo4 ad) {
        long mb = ad != null ? ad.toJson().optLong("max_cache_mb", 20) : 20;
        return mb * 1024 * 1024;
    }

    /** Which three-hour slot of the day an ad's cache entry falls in, shifted by the ad. */
    public static int getTimeSlotOffset(AdInfo4 ad) {
        return ad != null ? ad.toJson().optInt("time_slot_offset") : 0;
    }

    /** The values a material-load report carries. */
    public static Map<String, Object> buildEventMap(boolean success, AdInfo4 ad, long loadTime, long code, Object error) {
        Map<String, Object> map = new HashMap<>();
        map.put("success", success ? 1 : 0);
        map.put("load_time", loadTime);
        map.put("code", code);
        if (error != null) {
            map.put("error", String.valueOf(error));
        }
        if (ad != null) {
            map.put("ad_id", ad.getAdId());
        }
        return map;
    }

    /** The values a video's play events carry: the position it was set to, and the player's position and length. */
    public static Map<String, Object> buildEventMapD(long position, AdInfo4 ad, com.bykv.vk.openvk.component.video.api.VideoPlayer player) {
        Map<String, Object> map = new HashMap<>();
        map.put("media_position", position);
        if (player != null) {
            map.put("play_position", player.getCurrentPosition());
            map.put("video_duration", player.getDuration());
        }
        if (ad != null) {
            map.put("ad_id", ad.getAdId());
        }
        return map;
    }

    public static JSONObject mapToJson(Map<String, Object> map) {
        JSONObject json = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, Object> e : map.entrySet()) {
                try {
                    json.put(e.getKey(), e.getValue());
                } catch (JSONException ignored) {
                }
            }
        }
        return json;
    }

    // ---- urls ----

    /** An endpoint of the SDK's server. */
    public static String buildUrl(String path) {
        return NetworkFactory.buildUrl(path);
    }

    /** A url's host, or the url itself when it has none (a deep link). */
    public static String getDeepLinkOrHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        return !TextUtils.isEmpty(uri.getHost()) ? uri.getHost() : url;
    }

    public static String getUrlWithUserAgent(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("ua", getOrLoadUserAgent()).build().toString();
    }

    /** The SDK's parameter of the device report: its device id. */
    public static String getParamValue() {
        return AdSdkManager.getInstance().getDeviceId();
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public static String getOrLoadUserAgent() {
        if (userAgent == null) {
            try {
                Context context = AppContext.getContext();
                userAgent = context != null ? WebSettings.getDefaultUserAgent(context) : System.getProperty("http.agent", "");
            } catch (Throwable t) {
                userAgent = System.getProperty("http.agent", "");
            }
        }
        return userAgent;
    }

    // ---- apps, packages and intents ----

    public static String getPackageName() {
        Context context = AppContext.getContext();
        return context != null ? context.getPackageName() : "";
    }

    public static String getPackageName2() {
        return getPackageName();
    }

    public static String getVersionName() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getVersionCode() {
        Context context = AppContext.getContext();
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getPluginVersion() {
        return AdSdkManager.SDK_VERSION;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPackageInstalled(String packageName) {
        return isAppInstalled(AppContext.getContext(), packageName);
    }

    public static Intent getLaunchIntent(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            addIntentFlags(intent);
        }
        return intent;
    }

    public static void addIntentFlags(Intent intent) {
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    public static boolean openIntentDefault(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            addIntentFlags(intent);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /** Opens an installed app; false when it is not installed. */
    public static boolean openAppIfInstalled(Context context, String packageName) {
        return openIntentDefault(context, getLaunchIntent(context, packageName));
    }

    /**
     * Opens the ad's deep link on the main thread once the click has been reported (see openDeepLinksOnMainThread);
     * playable ads open theirs at once.
     */
    public static void tryOpenDeepLink(boolean playable, final AdInfo4 ad, String adId) {
        if (ad == null || TextUtils.isEmpty(ad.getDeepLink())) {
            return;
        }
        Runnable open = () -> openIntentDefault(AppContext.getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getDeepLink())));
        if (playable) {
            new Handler(Looper.getMainLooper()).post(open);
        } else {
            synchronized (PENDING_DEEP_LINKS) {
                PENDING_DEEP_LINKS.add(open);
            }
        }
    }

    public static void openDeepLinksOnMainThread() {
        final List<Runnable> pending;
        synchronized (PENDING_DEEP_LINKS) {
            pending = new ArrayList<>(PENDING_DEEP_LINKS);
            PENDING_DEEP_LINKS.clear();
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable r : pending) {
            main.post(r);
        }
    }

    /** The page type a landing activity is reported as: its class's simple name. */
    public static String getTypeForActivity(Object activity) {
        return activity instanceof Class ? ((Class<?>) activity).getSimpleName()
                : activity != null ? activity.getClass().getSimpleName() : "";
    }

    /**
     * The template actions the SDK runs itself: "confirm" and "cancel" tell the reward step's callback (handed in
     * the action's values) that the user took or left the reward. The JS bridge handlers proper are registered
     * by the web views that need them.
     */
    public static void registerJsHandlers() {
        ActionConfigStore.registerHandler("confirm", (action, adData, params) -> {
            PlayCallback callback = findCallback(params);
            if (callback != null) {
                callback.onConfirm();
            }
            return callback != null;
        });
        ActionConfigStore.registerHandler("cancel", (action, adData, params) -> {
            PlayCallback callback = findCallback(params);
            if (callback != null) {
                callback.onCancel();
            }
            return callback != null;
        });
    }

    private static PlayCallback findCallback(Map<String, Object> params) {
        if (params != null) {
            for (Object value : params.values()) {
                if (value instanceof PlayCallback) {
                    return (PlayCallback) value;
                }
            }
        }
        return null;
    }

    // ---- device figures ----

    public static boolean checkStoragePermission(Context context) {
        return context != null && context.checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static String getBroadcastPermission() {
        return getPackageName() + ".permission.AD_BROADCAST";
    }

    public static boolean isAdSupportEnabled() {
        return AdSdkManager.getInstance().isEnabled();
    }

    public static long getStartTime() {
        return START_TIME;
    }

    public static long getTotalMemory() {
        Context context = AppContext.getContext();
        if (context == null) {
            return 0;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info.totalMem;
    }

    public static String getStorageSize() {
        try {
            StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
            return String.valueOf(fs.getTotalBytes());
        } catch (Throwable t) {
            return "0";
        }
    }

    public static long getCacheSize() {
        Context context = AppContext.getContext();
        return context != null && context.getCacheDir() != null ? context.getCacheDir().getUsableSpace() : 0;
    }

    public static String getCpuInfo() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getOsInfo() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getCachedDeviceKey() {
        return AdSdkManager.getInstance().getDeviceId();
    }

    // the cache settings the device report sends back to the server

    public static int getCachedCount() {
        return AppContext.getSettings().optSetting("cache_count", 0);
    }

    public static int getCachedMaxCount() {
        return AppContext.getSettings().optSetting("cache_max_count", 0);
    }

    public static int getCachedIntB() {
        return AppContext.getSettings().optSetting("cache_flag", 0);
    }

    public static int getCachedConfigInt() {
        return AppContext.getSettings().optSetting("cache_config", 0);
    }

    public static int getCachedMaxAgeValue() {
        return AppContext.getSettings().optSetting("cache_max_age", 0);
    }

    public static int getCachedTimeoutValue() {
        return AppContext.getSettings().optSetting("cache_timeout", 0);
    }
}
