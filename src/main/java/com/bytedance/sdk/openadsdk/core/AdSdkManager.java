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
import com.bytedance.sdk.openadsdk.core.model.GlobalConfig;
import com.bytedance.sdk.openadsdk.plugin.bridge.model.AdInfo2;

import app.result.impl.ValueSetBuilder;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.LinkedHashSet;
import java.util.Map;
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
    private final GlobalConfig globalConfig = new GlobalConfig();
    private final PlayTimer playTimer = new PlayTimer();
    private final JSONObject installedPlugins = new JSONObject();
    private final Set<String> hosts = new LinkedHashSet<>();
    private volatile String primaryUrl;
    private volatile String fallbackUrl;
    private volatile String downloadPath;
    private volatile String testHost;
    private volatile boolean skipPendingUrls;
    private final com.bytedance.sdk.openadsdk.core.switches.AdSwitchConfig switchConfig =
            new com.bytedance.sdk.openadsdk.core.switches.AdSwitchConfig(0);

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
            // a later start asks for the device report again; the task sends it at most every ten minutes
            com.bytedance.sdk.openadsdk.core.settings.DeviceReportTask.getInstance(null).reportSoon();
            if (callback != null) {
                main.post(callback::success);
            }
            return;
        }
        initState = INIT_RUNNING;
        TTAppContextHolder.setContext(context);
        this.adConfig = config;
        initTime = SystemClock.elapsedRealtime();
        MainHandler.initElapsedTime = initTime;
        MainHandler.initialized.set(true);
        initState = INIT_DONE;
        // the device report, which also fetches the SDK's settings (it holds while the SDK runs as a plugin)
        com.bytedance.sdk.openadsdk.core.settings.DeviceReportTask.getInstance(null).reportSoon();
        if (callback != null) {
            main.post(callback::success);
        }
    }

    /**
     * The SDK's activity tracker: not registered here, so none. Its resume handler reads a hidden number
     * ({@code Integer.parseInt} of a decoded string), which the decoder stand-ins cannot give: registered, it
     * would throw on the SDK's handler thread at each resume. Every caller copes with none.
     */
    public com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker getLifecycleTracker() {
        return null;
    }

    /** Whether work for the activity waits for its resume (the tracker runs it then); without a tracker, no. */
    public boolean shouldWaitForActivity(android.app.Activity activity) {
        com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker tracker = getLifecycleTracker();
        return tracker != null && !tracker.isActivityResumed(activity);
    }

    /** Whether the app's process is out of the foreground (another app, or the home screen, is on top). */
    public boolean isInBackground() {
        android.app.ActivityManager.RunningAppProcessInfo info = new android.app.ActivityManager.RunningAppProcessInfo();
        android.app.ActivityManager.getMyMemoryState(info);
        return info.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    private final com.bytedance.sdk.openadsdk.api.device.location.LocationController locationController =
            new com.bytedance.sdk.openadsdk.api.device.location.LocationController();

    public com.bytedance.sdk.openadsdk.api.device.location.LocationController getLocationController() {
        return locationController;
    }

    public boolean isReady() {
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

    // ---- the media's config and the app ----

    public Context getContext() {
        return TTAppContextHolder.getContext();
    }

    public String getAppId() {
        return adConfig != null ? adConfig.getAppId() : null;
    }

    public String getAppName() {
        return adConfig != null ? adConfig.getAppName() : null;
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

    /** The host app as its package says: name, version, channel, install times and its permissions. */
    public HostApp getAppInfo() {
        return new HostApp(getContext(), getAppName(), getChannel());
    }

    public static final class HostApp {
        private final String appName;
        private final String packageName;
        private final String channel;
        private String versionName = "";
        private long versionCode;
        private long installTime;
        private long updateTime;
        private final Map<String, Object> permissions = new java.util.HashMap<>();

        HostApp(Context context, String appName, String channel) {
            this.packageName = context != null ? context.getPackageName() : "";
            this.channel = channel;
            String name = appName;
            if (context != null) {
                try {
                    PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
                    versionName = info.versionName != null ? info.versionName : "";
                    versionCode = info.getLongVersionCode();
                    installTime = info.firstInstallTime;
                    updateTime = info.lastUpdateTime;
                    if (info.requestedPermissions != null) {
                        for (String permission : info.requestedPermissions) {
                            permissions.put(permission, context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
                        }
                    }
                    if (name == null || name.isEmpty()) {
                        name = String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
                    }
                } catch (Throwable ignored) {
                    // an uninstalled package reads as empty
                }
            }
            this.appName = name != null ? name : "";
        }

        public String getAppName() { return appName; }
        public String getPackageName() { return packageName; }
        public String getVersionName() { return versionName; }
        public long getVersionCode() { return versionCode; }
        public String getChannel() { return channel; }
        public long getInstallTime() { return installTime; }
        public long getUpdateTime() { return updateTime; }
        public Map<String, Object> getPermissions() { return permissions; }
    }

    /** The media's config as the settings request sends it: app id, app name, debug. */
    public JSONObject getAdConfigJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("app_id", getAppId()).put("app_name", getAppName()).put("debug", isDebug());
        } catch (org.json.JSONException ignored) {
            // plain values
        }
        return json;
    }

    /** A page's JS bridge called into the SDK: the start state its handlers read is brought up to date. */
    public void onBridgeInvoked() {
        syncState();
    }

    /** Sends what the SDK's log writer holds (after a page's ad request is answered). */
    public void flush() {
        com.bytedance.sdk.openadsdk.core.logging2.LogInitializer.flush();
    }

    /** The media's config (app id, app name, debug) as a map of its values. */
    public Map<String, Object> getConfig() {
        Map<String, Object> map = new java.util.HashMap<>();
        JSONObject json = getAdConfigJson();
        for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            map.put(key, json.opt(key));
        }
        return map;
    }

    /** Brings the start state the reports read up to date before a report is built or a link opens. */
    public void syncState() {
        MainHandler.initialized.set(isReady());
    }

    private final TaskTracker taskTracker = new TaskTracker();

    public TaskTracker getTaskTracker() {
        return taskTracker;
    }

    /** Counts the show reports the SDK sent this run, and when the last one went. */
    public static final class TaskTracker {
        private int count;
        private long lastTime;

        public synchronized void update() {
            count++;
            lastTime = SystemClock.elapsedRealtime();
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

    // ---- switches ----

    public boolean isDebug() {
        return adConfig != null && adConfig.isDebug();
    }

    public boolean isEnabled() {
        return isReady() && !privacy.isRestricted();
    }

    public boolean isEnabled(Context context) {
        return context != null && isEnabled();
    }

    public boolean isRestricted() {
        return privacy.isRestricted();
    }

    /**
     * The SDK's page mode switch: what a page that asks for the mode is given, and the gate of the vendor strategy's
     * state (core.i.vf_2); the settings' page_mode, off unless the server sends it.
     */
    public boolean getModeConfig() {
        org.json.JSONObject settings = AppContext.getSettings().getSettingsJson();
        return settings != null && settings.optInt("page_mode", 0) == 1;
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

    public boolean isMainProcess() {
        Context context = getContext();
        if (context == null) {
            return true;
        }
        String process = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : context.getPackageName();
        return process == null || process.equals(context.getPackageName());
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

    public JSONObject getInstalledPlugins() {
        return installedPlugins;
    }

    /** The load switches of the SDK's plugins (a 4-bit field each; none set here, so each reads its default). */
    public com.bytedance.sdk.openadsdk.core.switches.AdSwitchConfig getSwitchConfig() {
        return switchConfig;
    }

    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public AdInfo2 getAdInfo() {
        return privacy;
    }

    public static PlayTimer getPlayTimer() {
        return INSTANCE.playTimer;
    }

    // what the token and consent checks read through getSdkConfig()

    public boolean hasToken() {
        return false;
    }

    // ---- the host's bridge functions (the media registers none: each answers nothing) ----

    public Function<SparseArray<Object>, Object> getFunction(int id) {
        Function<SparseArray<Object>, Object> f = hostFunctions.get(id);
        return f != null ? f : ValueSetBuilder.firstRun;
    }

    /** Reports that a plugin started: its name, the host's key for it (none: no key), its version and extras. */
    public void recordEvent(String name, String hostKey, String version, JSONObject extra) {
        com.bytedance.sdk.openadsdk.core.config2.EventReporter.getInstance()
                .reportPluginEvent(name, version, hostKey != null && !hostKey.isEmpty(), 0L, extra, null, null);
    }

    public Function<SparseArray<Object>, Object> getBridgeFunction() {
        return getFunction(1);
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
