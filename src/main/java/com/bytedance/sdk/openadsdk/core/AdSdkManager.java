package com.bytedance.sdk.openadsdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.openadsdk.api.device.location.LocationController;
import com.bytedance.sdk.openadsdk.core.appinfo.AppInfo;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.model.GlobalConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.switches.AdSwitchConfig;
import com.bytedance.sdk.openadsdk.plugin.bridge.model.AdInfo2;

import app.result.impl.ValueSetBuilder;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

/**
 * The SDK's global state: the media's config, the init state, the identifiers, the host's bridge functions, the
 * privacy switches and the sub-managers the core reads; it also makes the loaders of ads.
 */
public class AdSdkManager implements TTAdManager {
    public static final String SDK_VERSION = "1.0.0";
    public static final int SDK_VERSION_CODE = 1000;
    private static final AdSdkManager INSTANCE = new AdSdkManager();
    private static final String PREFS = "tt_sdk_manager";
    private static final String KEY_DEVICE_ID = "device_id";

    /** Init states: not started, running, done. */
    public static final int INIT_NONE = 0;
    public static final int INIT_RUNNING = 1;
    public static final int INIT_DONE = 2;

    private volatile TTAdConfig adConfig;
    private volatile int initState = INIT_NONE;
    private volatile long initTime;
    private final String sessionId = UUID.randomUUID().toString();
    private volatile String deviceId;
    private final SparseArray<Function<SparseArray<Object>, Object>> hostFunctions = new SparseArray<>();
    private final AdInfo2 privacy = new AdInfo2();
    private final ActivityLifecycleTracker lifecycleTracker = new ActivityLifecycleTracker();
    private final LocationController locationController = new LocationController();
    private final GlobalConfig globalConfig = new GlobalConfig();
    private final AdSwitchConfig switchConfig = new AdSwitchConfig(0);
    private final PlayTimer playTimer = new PlayTimer();
    private final JSONObject installedPlugins = new JSONObject();
    private final Set<String> hosts = new LinkedHashSet<>();
    private volatile String primaryUrl;
    private volatile String fallbackUrl;
    private volatile String downloadPath;
    private volatile String testHost;
    private volatile boolean skipPendingUrls;
    private volatile boolean bridgeInvoked;

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public static AdSdkManager get() {
        return INSTANCE;
    }

    // ---- start ----

    /** Starts the SDK once: context, settings and the init report; the callback is told on the main thread. */
    public void init(Context context, TTAdConfig config, final TTAdSdk.InitCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (context == null || config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
            if (callback != null) {
                main.post(() -> callback.fail(4000, "app id or context missing"));
            }
            return;
        }
        if (initState == INIT_DONE) {
            if (callback != null) {
                main.post(callback::success);
            }
            return;
        }
        initState = INIT_RUNNING;
        TTAppContextHolder.setContext(context);
        AppContext.setContext(TTAppContextHolder.getContext());
        this.adConfig = config;
        Context app = TTAppContextHolder.getContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(lifecycleTracker);
        }
        AppContext.getSettings().syncSettings();
        initTime = SystemClock.elapsedRealtime();
        initState = INIT_DONE;
        if (callback != null) {
            main.post(callback::success);
        }
    }

    public boolean isReady() {
        return initState == INIT_DONE;
    }

    public boolean isLoaded() {
        return initState == INIT_DONE;
    }

    public boolean isLoading() {
        return initState == INIT_RUNNING;
    }

    public int getInitState() {
        return initState;
    }

    /** 1 when the media started the SDK itself, 0 before that. */
    public int getInitMode() {
        return adConfig != null ? 1 : 0;
    }

    public long getInitTime() {
        return initTime;
    }

    /** Prepares what the SDK needs before a feature runs: it must have been started. */
    public boolean prepare() {
        return isReady();
    }

    // ---- the media's config and the app ----

    public Context getContext() {
        return TTAppContextHolder.getContext();
    }

    public String getAppId() {
        return adConfig != null ? adConfig.getAppId() : null;
    }

    public String getAppIdValue() {
        return getAppId();
    }

    public String getAppName() {
        return adConfig != null ? adConfig.getAppName() : null;
    }

    public AppInfo getAppInfo() {
        return new AppInfo();
    }

    /** The channel the app was published on: its manifest meta-data, or empty. */
    public String getChannel() {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        try {
            android.content.pm.ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData != null ? info.metaData.get("UMENG_CHANNEL") : null;
            return channel != null ? String.valueOf(channel) : "";
        } catch (Throwable t) {
            return "";
        }
    }

    /** The MD5 of the app's signing certificate, upper-case hex. */
    public String getAppSign() {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            Signature signature = info.signatures[0];
            byte[] digest = MessageDigest.getInstance("MD5").digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Throwable t) {
            return "";
        }
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    @Override
    public String getSDKVersion() {
        return SDK_VERSION;
    }

    /** The media's user id: none is given through the config. */
    public String getUserId() {
        return "";
    }

    public String getSessionId() {
        return sessionId;
    }

    /** A random id made once for this install and kept in the SDK's preferences. */
    public String getDeviceId() {
        if (deviceId == null) {
            if (privacy.getDeviceId() != null && !privacy.getDeviceId().isEmpty()) {
                deviceId = privacy.getDeviceId();
            } else {
                Context context = getContext();
                if (context == null) {
                    return "";
                }
                SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                String id = prefs.getString(KEY_DEVICE_ID, null);
                if (id == null) {
                    id = UUID.randomUUID().toString();
                    prefs.edit().putString(KEY_DEVICE_ID, id).apply();
                }
                deviceId = id;
            }
        }
        return deviceId;
    }

    public boolean isDeviceIdReady() {
        return deviceId != null || getContext() != null;
    }

    public boolean isCachedDeviceIdEnabled() {
        return true;
    }

    /** The parameters every report carries: app id, SDK version, device id and session. */
    public JSONObject getCommonParam() {
        JSONObject json = new JSONObject();
        try {
            json.put("app_id", getAppId());
            json.put("sdk_version", SDK_VERSION);
            json.put("device_id", getDeviceId());
            json.put("session_id", sessionId);
            json.put("os_version", Build.VERSION.RELEASE);
        } catch (Exception ignored) {
        }
        return json;
    }

    public String getReportTag() {
        return "ad_sdk";
    }

    public String getDefaultTag() {
        return getReportTag();
    }

    public JSONObject getReportExtra() {
        return getCommonParam();
    }

    public JSONObject getExtraInfo() {
        return getCommonParam();
    }

    // ---- switches ----

    public boolean isDebug() {
        return adConfig != null && adConfig.isDebug();
    }

    public boolean isDebugEnabled() {
        return isDebug();
    }

    public boolean isDebugMode() {
        return isDebug();
    }

    public boolean isDebugging() {
        return isDebug();
    }

    public boolean isInspectEnabled() {
        return isDebug();
    }

    public boolean isEnabled() {
        return isReady() && !privacy.isRestricted();
    }

    public boolean isEnabled(Context context) {
        return context != null && isEnabled();
    }

    public boolean isAdEnabled() {
        return isEnabled();
    }

    public boolean isDisabled() {
        return !isEnabled();
    }

    public boolean isRestricted() {
        return privacy.isRestricted();
    }

    public boolean isPrivacyMode() {
        return privacy.isRestricted();
    }

    /** The first and second report channels (the log server and the third-party tracking urls). */
    public boolean isPrimaryEnabled() {
        return isReady();
    }

    public boolean isSecondaryEnabled() {
        return isReady();
    }

    public boolean isReportSwitchOn() {
        return switchConfig.getFirstSwitch() == 1;
    }

    public boolean shouldTagEvents() {
        return isDebug();
    }

    public boolean isSessionRequired() {
        return false;
    }

    public boolean isTestHostEnabled() {
        return testHost != null;
    }

    public String getTestHost() {
        return testHost;
    }

    public JSONObject getTestConfig() {
        return null;
    }

    public boolean ignorePriority() {
        return false;
    }

    public boolean isFlushSuppressed() {
        return !isReady();
    }

    public boolean isMainProcess() {
        Context context = getContext();
        if (context == null) {
            return true;
        }
        String process = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : context.getPackageName();
        return process == null || process.equals(context.getPackageName());
    }

    public boolean isInBackground() {
        return lifecycleTracker.getResumedActivity() == null || lifecycleTracker.getResumedActivity().get() == null;
    }

    public boolean isLandscape() {
        Context context = getContext();
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isNetworkReady() {
        return com.bytedance.sdk.component.utils.DeviceUtils.isNetworkAvailable(getContext());
    }

    /** Ad types 4 (splash card) and 7 (rewarded draw) need plugins that are not installed. */
    public boolean isTypeFourSupported(Context context) {
        return installedPlugins.has("type4");
    }

    public boolean isTypeSevenSupported(Context context) {
        return installedPlugins.has("type7");
    }

    /** A click waits for the activity to come back when it is not the resumed one. */
    public boolean shouldWaitForActivity(Activity activity) {
        return activity != null && !lifecycleTracker.isActivityResumed(activity);
    }

    // ---- urls and paths the settings give ----

    public void setPrimaryUrl(String url) {
        this.primaryUrl = url;
    }

    public void setFallbackUrl(String url) {
        this.fallbackUrl = url;
    }

    public String getDomain() {
        return primaryUrl != null && !primaryUrl.isEmpty() ? primaryUrl : fallbackUrl;
    }

    public void addHost(String host) {
        if (host != null && !host.isEmpty()) {
            hosts.add(host);
        }
    }

    public void setDownloadPath(String path) {
        this.downloadPath = path;
    }

    public boolean isSkipPendingUrls() {
        return skipPendingUrls;
    }

    public void setSkipPendingUrls(boolean skip) {
        this.skipPendingUrls = skip;
    }

    public void putString(String key, String value) {
        Context context = getContext();
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        }
    }

    // ---- config objects ----

    public JSONObject getAdConfigJson() {
        JSONObject json = AppContext.getSettings().getSettingsJson();
        return json != null ? json : new JSONObject();
    }

    public JSONObject getConfigJson() {
        return getAdConfigJson();
    }

    public JSONObject getInstalledPlugins() {
        return installedPlugins;
    }

    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public AdSwitchConfig getSwitchConfig() {
        return switchConfig;
    }

    public AdInfo2 getAdInfo() {
        return privacy;
    }

    public AdInfo2 getPrivacyConfig() {
        return privacy;
    }

    public AdInfo2 getSettingsInfo() {
        return privacy;
    }

    public ActivityLifecycleTracker getLifecycleTracker() {
        return lifecycleTracker;
    }

    public ActivityLifecycleTracker getLifecycleMonitor() {
        return lifecycleTracker;
    }

    public LocationController getLocationController() {
        return locationController;
    }

    public static AdConfig getConfig() {
        return AppContext.getSettings();
    }

    public static AdConfig getSettings() {
        return AppContext.getSettings();
    }

    public static AdSdkManager getSdkConfig() {
        return INSTANCE;
    }

    public static AdSdkManager getExecutor() {
        return INSTANCE;
    }

    public static AdSdkManager getFactory() {
        return INSTANCE;
    }

    public static AdSdkManager getDownloadManager() {
        return INSTANCE;
    }

    public static PlayTimer getPlayTimer() {
        return INSTANCE.playTimer;
    }

    // what the token and consent checks read through getSdkConfig()

    public boolean hasSession() {
        return isReady();
    }

    public boolean hasToken() {
        return false;
    }

    public boolean isConsentGiven() {
        return !privacy.isRestricted();
    }

    public boolean isLimited() {
        return privacy.isRestricted();
    }

    // ---- the host's bridge functions (the media registers none: each answers nothing) ----

    public Function<SparseArray<Object>, Object> getFunction(int id) {
        Function<SparseArray<Object>, Object> f = hostFunctions.get(id);
        return f != null ? f : ValueSetBuilder.firstRun;
    }

    public Function<SparseArray<Object>, Object> getFunction() {
        return getFunction(0);
    }

    public Function<SparseArray<Object>, Object> getBridgeFunction(int id) {
        return getFunction(id);
    }

    public Function<SparseArray<Object>, Object> getBridgeFunction() {
        return getFunction(1);
    }

    public Function<SparseArray<Object>, Object> getPluginFunction(int id) {
        return getFunction(id);
    }

    public Function<SparseArray<Object>, Object> getDefaultFunction() {
        return getFunction(0);
    }

    public Function<SparseArray<Object>, Object> getHostFunction() {
        return getFunction(2);
    }

    public Function<SparseArray<Object>, Object> getRequestFunction() {
        return getFunction(3);
    }

    public Function<SparseArray<Object>, Object> getBridge() {
        return getFunction(3);
    }

    public Function<SparseArray<Object>, Object> getEventBridge() {
        return getFunction(5);
    }

    public Function<SparseArray<Object>, Object> getEventHandler() {
        return getFunction(5);
    }

    public Function<SparseArray<Object>, Object> getApiHandler() {
        return getFunction(6);
    }

    public Function<SparseArray<Object>, Object> getDispatcher() {
        return getFunction(7);
    }

    public Function<SparseArray<Object>, Object> getContextProvider() {
        return getFunction(8);
    }

    public void onBridgeInvoked() {
        bridgeInvoked = true;
    }

    /** Brings the state that the bridge changed back in step: the settings are read again. */
    public void syncState() {
        if (bridgeInvoked) {
            bridgeInvoked = false;
            refreshConfig();
        }
    }

    public void refreshConfig() {
        AppContext.getSettings().syncSettings();
    }

    /** Sends what waits for a report to go out: the deep links held back until their click was reported. */
    public void flush() {
        com.bytedance.sdk.openadsdk.core.device2.SystemUtils.openDeepLinksOnMainThread();
    }

    /** Reports a named event with its label and value (and extra values) to the log server. */
    public void recordEvent(String event, String label, String value, JSONObject extra) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            json.put("label", label);
            json.put("value", value);
            json.put("extra", extra);
        } catch (org.json.JSONException ignored) {
        }
        com.bytedance.sdk.openadsdk.core.config2.EventReporter.getInstance().reportRawJson(json);
    }

    @Override
    public TTAdNative createAdNative(Context context) {
        return new TTAdNativeImpl(context);
    }

    /** When the video on screen started playing (-1: none). */
    public static final class PlayTimer {
        private volatile long startTime = -1L;

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getStartTime() {
            return startTime;
        }
    }
}
