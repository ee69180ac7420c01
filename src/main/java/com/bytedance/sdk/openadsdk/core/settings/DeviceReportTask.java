/*
 * Builds a JSON snapshot of device, app and SDK state, posts it to a settings endpoint and applies
 * the configuration that comes back. A single lazily created instance runs as a NamedRunnable.
 * reportIfDue throttles requests against the shared lastReportTime. recordReportTime stores the
 * new time, broadcasts it when in the main process and schedules run. run checks its
 * preconditions, sends the body and, on success, validates, caches and applies the result, then
 * loads plugins in the background. ReportReceiver, registered only in the main process, either
 * adopts a broadcast report time or clears the cached config.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import app.text.crypto.StringDecoder;
import com.text.codec.decoder.TextDecoder;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.callback.Callback2;
import com.bytedance.sdk.component.cache.BaseRequest;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.FileHashUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.openadsdk.bridge.JsBridgeHelper;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AdUtils;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.task.TaskRunner;
import com.bytedance.sdk.openadsdk.core.common.UserState;
import com.bytedance.sdk.openadsdk.core.config.AdResponseParser;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;
import com.bytedance.sdk.openadsdk.core.device2.DeviceIdentity;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device2.JsonSender;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.core.switches.AdSwitchConfig;
import com.bytedance.sdk.openadsdk.core.plugin.PluginLoader;
import com.bytedance.sdk.openadsdk.core.plugin3.ConfigValueReader;
import com.bytedance.sdk.openadsdk.core.render.AdDownloadHelper;
import com.bytedance.sdk.openadsdk.core.settings2.AdSettings;
import com.bytedance.sdk.openadsdk.crash.PluginJsonUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceReportTask extends NamedRunnable {

    /**
     * Singleton created by getInstance with double-checked locking; volatile so a fully
     * constructed object is published to other threads.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile DeviceReportTask instance;

    /**
     * Wall-clock millis of the last recorded report, shared by every caller; the initial 0 means
     * both throttles in reportIfDue pass on the first call.
     */
    private static final AtomicLong lastReportTime = new AtomicLong(0);

    private final Context context;
    /**
     * Receives cached, applied and cleared configuration; when the constructor gets null it falls
     * back to AppContext settings.
     */
    private final SettingsSource callback;
    /**
     * Non-null only while a delayed report is posted on the handler, so a second delayed request
     * is refused instead of stacking.
     */
    private volatile Runnable pendingTask;

    private static boolean enabled = true;

    /**
     * Only the first caller's source is used, because getInstance never constructs again; the
     * receiver is registered only in the main process and a registration failure is swallowed,
     * leaving no receiver.
     */
    private DeviceReportTask(SettingsSource source) {
        super(TextDecoder.decode(new byte[]{}, 184));
        callback = (source == null ? AppContext.getSettings() : source);
        context = AppContext.getContext();
        if (ProcessUtils.isMainProcess()) {
            try {
                IntentFilter filter = new IntentFilter(StringDecoder.decode(new byte[]{}, 128));
                // onReceive runs on the ThreadManager handler, and only senders holding the
                // permission from SystemUtils can reach it.
                context.registerReceiver(new ReportReceiver(), filter, SystemUtils.getBroadcastPermission(), ThreadManager.getHandler());
            } catch (Throwable e) {
                // ignore
            }
        }
    }

    /**
     * Both run and reportIfDue stop when this is true, so nothing is sent before a device id
     * exists.
     */
    private boolean isDeviceIdEmpty() {
        return TextUtils.isEmpty(AdSdkManager.getInstance().getDeviceId());
    }

    /**
     * Turned true after the first successful apply in onResponse; isConfigApplied and
     * isConfigReady both read this same flag.
     */
    private static volatile boolean configApplied = false;

    public static boolean isConfigApplied() {
        return configApplied;
    }

    /**
     * Returns its argument so a caller can set and test in one expression.
     */
    public static boolean setConfigApplied(boolean applied) {
        configApplied = applied;
        return applied;
    }

    public static boolean isConfigReady() {
        return configApplied;
    }

    /**
     * Takes the ad config JSON and, for each non-empty key whose value is a JSON object, writes
     * that key's switch state from AdSwitchConfig into the nested object; other values are skipped
     * and a null config yields an empty object.
     */
    private static JSONObject loadConfigJson() {
        JSONObject config = AdSdkManager.getInstance().getAdConfigJson();
        if (config == null) {
            config = new JSONObject();
        } else {
            Iterator<String> keys = config.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                JSONObject sub = config.optJSONObject(key);
                if (sub == null) {
                    continue;
                }
                try {
                    AdSwitchConfig switchConfig = AdSdkManager.getInstance().getSwitchConfig();
                    // A JSONException here is logged and the loop continues with the next key.
                    sub.put(StringDecoder.decode(new byte[]{}, 253), switchConfig.getSwitchByName(key));
                } catch (JSONException e) {
                    Logger2.logError(e);
                }
            }
        }
        return config;
    }

    /**
     * Static accessors like this one let the anonymous callback and ReportReceiver reach the
     * instance's private state.
     */
    public static SettingsSource getCallback(DeviceReportTask instance) {
        DeviceReportTask var = instance;
        SettingsSource cached = var.callback;
        return cached;
    }

    public static AtomicLong getLastReportTime() {
        AtomicLong time = lastReportTime;
        return time;
    }

    /**
     * Any Throwable stops filling and the partly built object is still returned, keeping every
     * field put before the failure; run sends this object as the request body.
     */
    public JSONObject buildDeviceInfo() {
        JSONObject config = new JSONObject();
        try {
            config.put(TextDecoder.decode(new byte[]{(byte)0x8b,(byte)0xfb}, 81), DeviceInfo.getIpv4Address());
            config.put(StringDecoder.decode(new byte[]{}, 189), DeviceInfo.getIpv6Address());
            config.put(TextDecoder.decode(new byte[]{}, 129), DeviceIdentity.getDeviceId(false));
            config.put(StringDecoder.decode(new byte[]{}, 154), AdUtils.getSdkFlavor());
            config.put(TextDecoder.decode(new byte[]{}, 81), DeviceUtils.getDeviceModel(context));
            config.put(TextDecoder.decode(new byte[]{}, 35), 1);
            config.put(TextDecoder.decode(new byte[]{}, 34), 0);
            config.put(TextDecoder.decode(new byte[]{}, 173), Build.VERSION.SDK_INT);
            config.put(StringDecoder.decode(new byte[]{}, 43), String.valueOf(Build.VERSION.RELEASE));
            config.put(TextDecoder.decode(new byte[]{}, 251), DeviceInfo2.sdkVersion);
            config.put(TextDecoder.decode(new byte[]{}, 216), TextDecoder.decode(new byte[]{}, 184));
            config.put(StringDecoder.decode(new byte[]{}, 135), DeviceInfo2.isPluginEnabled());
            config.put(StringDecoder.decode(new byte[]{}, 69), true);
            config.put(StringDecoder.decode(new byte[]{}, 162), UserState.getUserFlag());
            config.put(StringDecoder.decode(new byte[]{}, 16), AdDownloadHelper.getStoredValue());
            config.put(StringDecoder.decode(new byte[]{}, 83), SystemUtils.getPackageName());
            boolean adSupport = SystemUtils.isAdSupportEnabled();
            // Encoded as 1 when ad support is enabled and 2 otherwise.
            config.put(StringDecoder.decode(new byte[]{}, 169), adSupport ? 1 : 2);
            config.put(StringDecoder.decode(new byte[]{}, 68), SystemUtils.getVersionName());
            config.put(StringDecoder.decode(new byte[]{}, 124), SystemUtils.getVersionCode());
            config.put(StringDecoder.decode(new byte[]{}, 123), Build.MANUFACTURER);
            config.put(TextDecoder.decode(new byte[]{}, 189), AdSdkManager.getInstance().getDeviceId());
            // Seconds, not millis; the same value feeds the signature below so the two stay
            // consistent.
            long nowSec = System.currentTimeMillis() / 1000L;
            config.put(TextDecoder.decode(new byte[]{}, 119), nowSec);
            // The signature is the MD5 of device id, seconds and SDK version joined; with id
            // "abc", nowSec 42 and version "1.0" the input is "abc421.0". A null id hashes the
            // empty string.
            String signSource = "";
            String deviceId = AdSdkManager.getInstance().getDeviceId();
            if (deviceId != null) {
                signSource = deviceId.concat(String.valueOf(nowSec)).concat(DeviceInfo2.sdkVersion);
            }
            config.put(TextDecoder.decode(new byte[]{}, 16), FileHashUtils.md5(signSource));
            StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 72));
            String version = SystemUtils.getVersionName();
            sb.append(version).append(StringDecoder.decode(new byte[]{}, 223)).append(Build.MANUFACTURER);
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, 248), sb.toString());
            config.put(TextDecoder.decode(new byte[]{}, 140), DeviceInfo.getLocaleLanguage());
            config.put(TextDecoder.decode(new byte[]{}, 51), DeviceInfo2.appChannel);
            config.put(StringDecoder.decode(new byte[]{}, 158), AdConfigManager.getInstance().getDefaultSetting());
            config.put(StringDecoder.decode(new byte[]{}, 183), AdSdkManager.getInstance().getSessionId());
            PluginJsonUtils.appendBaseInfo(config);
            PluginJsonUtils.appendExtraInfo(config);
            config.put(StringDecoder.decode(new byte[]{}, 61), DeviceInfo2.getBuildFlag());
            // The per-plugin config with switch states is only included when plugins are enabled.
            if (DeviceInfo2.isPluginEnabled()) {
                config.put(TextDecoder.decode(new byte[]{}, 161), loadConfigJson());
            }
            config.put(TextDecoder.decode(new byte[]{}, 246), AdUtils.getAppFlavor());
            config.put(StringDecoder.decode(new byte[]{}, 146), 1);
            // SUPPORTED_ABIS exists from API 21; index 0 is the device's most preferred ABI.
            if (Build.VERSION.SDK_INT >= 21) {
                config.put(StringDecoder.decode(new byte[]{}, 53), Build.SUPPORTED_ABIS[0]);
            }
            // The app signature, report interval and extra info are only written when present:
            // non-empty, positive and non-null respectively.
            String appSign = AdSdkManager.getInstance().getAppSign();
            if (!TextUtils.isEmpty(appSign)) {
                config.put(StringDecoder.decode(new byte[]{}, 139), appSign);
            }
            long reportInterval = AppContext.getSettings().getReportInterval();
            if (reportInterval > 0) {
                config.put(TextDecoder.decode(new byte[]{}, 245), reportInterval);
            }
            JSONObject extra = AppContext.getSettings().getExtraInfo();
            if (extra != null) {
                config.put(StringDecoder.decode(new byte[]{}, 78), extra);
            }
            // A value from ConfigValueReader is parsed as a double and stored; a non-numeric value
            // falls to the catch, which writes -1 under a different key instead.
            try {
                ConfigValueReader reader = ConfigValueReader.getInstance();
                byte[] d1 = {100, 104, 78, 110, 65, 50, 103, 122, 99, 55, 110, 116, 53, 65, 61, 61, 10};
                String key1 = StringDecoder.decode(d1, 73);
                byte[] d2 = {(byte)0xb2, (byte)0xcb, (byte)0xbd, (byte)0xd5, (byte)0xbf, (byte)0xe4, (byte)0x98, (byte)0x50, 24, 43, 111, (byte)0x97, (byte)0xb3, (byte)0x8c, (byte)0x8b};
                String val1 = TextDecoder.decode(d2, 234);
                String raw = reader.readValue(key1, val1);
                double value = Double.parseDouble(raw);
                byte[] d3 = {53, 73, 72, 49, 107, 102, 113, 104, 55, 68, 82, 51, 100, 68, 84, 73, 10};
                String key2 = StringDecoder.decode(d3, 100);
                config.put(key2, value);
            } catch (NumberFormatException e) {
                config.put(TextDecoder.decode(new byte[]{}, 51), -1);
            }
            // Written last, so any earlier exception leaves this debug flag out of the body.
            config.put(StringDecoder.decode(new byte[]{}, 209), AdSdkManager.getInstance().isDebug() ? 1 : 0);
        } catch (Throwable t) {
            // ignore
        }
        return config;
    }

    /**
     * Immediate path of reportIfDue, which only reports if ten minutes have passed since the last
     * report.
     */
    public void reportSoon() {
        reportIfDue(false);
    }

    @Override
    public void run() {
        // Without a network the cached config is cleared before returning, so stale settings are
        // not kept.
        if (!DeviceUtils.isNetworkAvailable(context)) {
            try {
                callback.clearConfig();
            } catch (Throwable ex) {
                // ignore
            }
            return;
        }
        if (isDeviceIdEmpty()) {
            return;
        }
        // In plugin mode a report is only sent when MainHandler.forceReport is set.
        if (PluginSwitch.isPluginMode()) {
            boolean force = MainHandler.forceReport;
            if (!force) {
                return;
            }
        }

        JSONObject deviceInfo = buildDeviceInfo();
        JsonSender request = new JsonSender(NetworkFactory.getInstance().getClient().getClient());
        // The string returned by applyParams becomes the request URL.
        String requestId = JsBridgeHelper.applyParams(request, SystemUtils.buildUrl(StringDecoder.decode(new byte[]{}, 176)));
        request.setUrl(requestId);
        String paramValue = SystemUtils.getParamValue();
        request.setParam(TextDecoder.decode(new byte[]{}, 98), paramValue);
        request.setJsonBody(deviceInfo, TextDecoder.decode(new byte[]{}, 100));
        // The outgoing body is handed to JsBridgeHelper before the request is queued.
        JsBridgeHelper.sendEvent(deviceInfo, 1);

        // The request is asynchronous; exactly one of the two callbacks handles the outcome.
        request.enqueue(new Callback2() {
            @Override
            public void onResponse(BaseRequest request, NetResponse response) {
                // A null or unsuccessful response is handled like a network failure: config
                // cleared, settings told of the failure, MainHandler notified.
                boolean success = response != null && response.isSuccessful();
                if (!success) {
                    try {
                        callback.clearConfig();
                        AppContext.getSettings().onConfigFailed();
                    } catch (Throwable ex) {
                        // ignore
                    }
                    MainHandler.onSettingsFailed();
                    return;
                }

                Pair parsed;
                // Parse or cast failures are reported and end the callback without clearing the
                // existing config.
                try {
                    parsed = AdResponseParser.parseNetworkResponse(response, TextDecoder.decode(new byte[]{}, 213), false);
                } catch (Throwable ex1) {
                    EventReporter.getInstance().reportError(TextDecoder.decode(new byte[]{}, 133), ex1);
                    return;
                }
                JSONObject result;
                try {
                    result = (JSONObject) parsed.second;
                } catch (Throwable ex2) {
                    EventReporter.getInstance().reportError(TextDecoder.decode(new byte[]{}, 13), ex2);
                    return;
                }

                if (result == null) {
                    return;
                }
                try {
                    // A false result, meaning the server's plugin switch is not 1, stops before
                    // caching or applying; an exception from the check is ignored and processing
                    // continues.
                    if (!applyConfig(DeviceReportTask.this, result)) {
                        Logger2.logWarn(StringDecoder.decode(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 160));
                        return;
                    }
                } catch (Throwable ex3) {
                    // ignore
                }

                // The raw result is cached only when config sync is enabled.
                if (DeviceInfo2.configSyncEnabled) {
                    getCallback(DeviceReportTask.this).cacheConfig(result);
                }

                // Plugin loading runs on a separate task at priority 5, so it proceeds
                // independently of the apply steps below; both the top-level list and the list
                // nested in the extra-feature object are loaded.
                new TaskRunner(TextDecoder.decode(new byte[]{}, 163))
                        .setPriority(5)
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                JSONArray plugins = result.optJSONArray(TextDecoder.decode(new byte[]{}, 38));
                                if (plugins != null) {
                                    PluginLoader.getInstance().loadPluginsAsync(plugins);
                                }
                                JSONObject extraFeature = result.optJSONObject(StringDecoder.decode(new byte[]{}, 211));
                                if (extraFeature != null) {
                                    JSONArray extraPlugins = extraFeature.optJSONArray(TextDecoder.decode(new byte[]{}, 14));
                                    if (extraPlugins != null) {
                                        PluginLoader.getInstance().loadPluginsAsync(extraPlugins);
                                    }
                                }
                            }
                        });

                // The steps run in order, and a Throwable skips the remaining ones; it is reported
                // along with the stack trace as JSON from buildStackTrace.
                try {
                    getCallback(DeviceReportTask.this).applyConfig(result);
                    MainHandler.onSettingsReady();
                    if (!isConfigReady()) {
                        setConfigApplied(true);
                    }
                    AdSdkManager.getInstance().getSwitchConfig().applySettings();
                    AdSettings.loadSettings();
                } catch (Throwable ex) {
                    EventReporter.getInstance().reportErrorDetail(TextDecoder.decode(new byte[]{}, 160), buildErrorJson(DeviceReportTask.this, ex), ex);
                }

                EventReporter.getInstance().reportSwitchStatus();

                // Only the main process tells other receivers to refresh.
                if (ProcessUtils.isMainProcess()) {
                    sendRefreshBroadcast();
                }

                JsBridgeHelper.reportEvent(result, 1);
            }

            // When getAdConfigJson returns null, cfg.keys() throws and the catch skips straight to
            // clearing; otherwise every config key is sent to PluginLoader with event code 1007.
            @Override
            public void onFailure(BaseRequest request, IOException e) {
                try {
                    JSONObject cfg = AdSdkManager.getInstance().getAdConfigJson();
                    Iterator<String> keys = cfg.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        PluginLoader.getInstance().sendPluginEvent(key, 1007);
                    }
                } catch (Throwable ex) {
                    // ignore
                }
                try {
                    callback.clearConfig();
                    AppContext.getSettings().onConfigFailed();
                } catch (Throwable ex) {
                    // ignore
                }
                MainHandler.onSettingsFailed();
            }
        });
    }

    /**
     * Puts the integer 2 in an extra; ReportReceiver treats type 2 as an instruction to clear the
     * cached config. Delivery is limited to this package and to holders of a permission named
     * after it.
     */
    public static void sendRefreshBroadcast() {
        if (AppContext.getContext() == null)
            return;
        try {
            Intent intent = new Intent();
            intent.setPackage(SystemUtils.getPackageName());
            intent.setAction(StringDecoder.decode(new byte[]{}, 145));
            intent.putExtra(TextDecoder.decode(new byte[]{}, 207), 2);
            String permission = SystemUtils.getPackageName() + TextDecoder.decode(new byte[]{}, 246);
            AppContext.getContext().sendBroadcast(intent, permission);
        } catch (Throwable t) {
            // ignore
        }
    }

    /**
     * Used by the pending runnable to clear the slot from inside an anonymous class.
     */
    public static Runnable setPendingTask(DeviceReportTask instance, Runnable task) {
        DeviceReportTask local = instance;
        local.pendingTask = task;
        return task;
    }

    public static JSONObject buildErrorJson(DeviceReportTask instance, Throwable t) {
        DeviceReportTask local = instance;
        JSONObject json = local.buildStackTrace(t);
        return json;
    }

    public static void recordReportTimeOf(DeviceReportTask instance, long now) {
        DeviceReportTask local = instance;
        local.recordReportTime(now);
    }

    /**
     * Returns the plugin switch verdict from parseConfigResult; true means the result may be
     * applied.
     */
    public static boolean applyConfig(DeviceReportTask instance, JSONObject config) {
        DeviceReportTask local = instance;
        boolean ok = local.parseConfigResult(config);
        return ok;
    }

    /**
     * Double-checked locking; the source argument matters only on the call that creates the
     * instance.
     */
    public static DeviceReportTask getInstance(SettingsSource source) {
        if (instance == null) {
            synchronized (DeviceReportTask.class) {
                if (instance == null) {
                    instance = new DeviceReportTask(source);
                }
            }
        }
        return instance;
    }

    /**
     * The time is stored before run is scheduled, so any reportIfDue arriving meanwhile is already
     * throttled against it.
     */
    private void recordReportTime(long time) {
        lastReportTime.set(time);
        if (ProcessUtils.isMainProcess()) {
            sendReportTimeBroadcast(time);
        }
        TaskExecutor.schedule(this, 10);
    }

    /**
     * Clears six cache stores in order; an exception in one skips the remaining ones.
     */
    public static void clearAllCaches() {
        try {
            CacheFactory.getStore(StringDecoder.decode(new byte[]{}, 26)).clear();
            CacheFactory.getStore(TextDecoder.decode(new byte[]{}, 190)).clear();
            CacheFactory.getStore(TextDecoder.decode(new byte[]{}, 128)).clear();
            CacheFactory.getStore(StringDecoder.decode(new byte[]{}, 175)).clear();
            CacheFactory.getStore(StringDecoder.decode(new byte[]{}, 34)).clear();
            CacheFactory.getStore(StringDecoder.decode(new byte[]{}, 90)).clear();
        } catch (Throwable t) {
            // ignore
        }
    }

    public static void sendReportTimeBroadcast(long time) {
        // Non-positive times are never sent, and the receiver would reject them anyway.
        if (time <= 0) return;
        if (AppContext.getContext() == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setPackage(SystemUtils.getPackageName());
            intent.setAction(TextDecoder.decode(new byte[]{}, 163));
            intent.putExtra(TextDecoder.decode(new byte[]{}, 201), 1);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 116), time);
            AppContext.getContext().sendBroadcast(intent, SystemUtils.getBroadcastPermission());
        } catch (Throwable t) {
            // ignore
        }
    }

    /**
     * With delayed true, a report comes at least one minute after the last; with false it only
     * comes if ten minutes have passed, and is otherwise dropped rather than postponed. Exceptions
     * are swallowed.
     */
    public void reportIfDue(boolean delayed) {
        try {
            if (isDeviceIdEmpty()) return;
            long now = System.currentTimeMillis();
            if (delayed) {
                // Only one delayed report can be pending; later requests are logged and dropped.
                if (pendingTask != null) {
                    Logger2.logWarn(TextDecoder.decode(new byte[]{}, 100), StringDecoder.decode(new byte[]{}, 10));
                    return;
                }
                // Reports less than a minute apart are postponed until the minute has passed
                long due = (lastReportTime.get() + 60 * 1000) - now;
                // Example: last report at 100000 and now 130000 gives due = 30000, so the report
                // is posted 30 seconds later; at now 170000 due is negative and the report is
                // recorded at once.
                if (due > 0) {
                    pendingTask = new Runnable() {
                        @Override
                        public void run() {
                            // The slot is cleared first so a new delayed request can be queued
                            // while this report proceeds.
                            setPendingTask(DeviceReportTask.this, null);
                            recordReportTimeOf(DeviceReportTask.this, System.currentTimeMillis());
                        }
                    };
                    ThreadManager.getHandler().postDelayed(pendingTask, due);
                    return;
                }
                pendingTask = null;
                recordReportTime(now);
                return;
            }
            // Example: last report at 0 and now 600000 passes exactly, since the check is >=.
            if ((now - lastReportTime.get()) >= 10 * 60 * 1000) {
                recordReportTime(now);
            }
        } catch (Throwable ignore) {
            // ignore
        }
    }

    /**
     * A missing plugin object means the result is accepted; otherwise its switch value, defaulting
     * to 1, is passed to PluginSwitch and only 1 returns true, so a 0 makes onResponse log a
     * warning and stop.
     */
    private boolean parseConfigResult(JSONObject config) {
        boolean enabled = true;
        try {
            JSONObject plugin = config.optJSONObject(TextDecoder.decode(new byte[]{}, 254));
            if (plugin != null) {
                int switchValue = plugin.optInt(StringDecoder.decode(new byte[]{}, 161), 1);
                PluginSwitch.setMode(switchValue);
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, 254), TextDecoder.decode(new byte[]{}, 33).concat(String.valueOf(switchValue)));
                return switchValue == 1;
            }
        } catch (Throwable ignore) {
            // ignore
        }
        return enabled;
    }

    /**
     * Keys are one-based frame positions such as "1" and "2"; null frames are skipped but still
     * advance the counter, so keys can have gaps. A null throwable gives an empty object.
     */
    private JSONObject buildStackTrace(Throwable throwable) {
        JSONObject result = new JSONObject();
        if (throwable == null) {
            return result;
        }
        StackTraceElement[] stack = throwable.getStackTrace();
        int index = 0;
        for (StackTraceElement elem : stack) {
            index++;
            if (elem != null) {
                try {
                    result.putOpt(String.valueOf(index), elem.toString());
                } catch (JSONException ignore) {
                    // ignore
                }
            }
        }
        return result;
    }

    /**
     * Inner, not static, so it can reach the enclosing instance's settings callback.
     */
    public class ReportReceiver extends BroadcastReceiver
    {
        private ReportReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, 232), TextDecoder.decode(new byte[]{}, 118));
            // A missing type reads as -1, which matches neither branch's action and returns.
            int type = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 0), -1);
            if (type == 1) {
                // Another process reported; take over its report time
                long reportTime = intent.getLongExtra(TextDecoder.decode(new byte[]{}, 207), -1);
                // A missing time reads as -1 and is ignored along with zero, so lastReportTime is
                // never reset to a non-positive value.
                if (reportTime <= 0) return;
                DeviceReportTask.getLastReportTime().set(reportTime);
            } else {
                try {
                    // Only type 2 clears the config; any other value is ignored.
                    if (type != 2) return;
                    SettingsSource source = DeviceReportTask.getCallback(DeviceReportTask.this);
                    if (source == null) return;
                    DeviceReportTask.getCallback(DeviceReportTask.this).clearConfig();
                } catch (Throwable ignore) {
                    // ignore
                }
            }
        }
    }
}
