package com.bytedance.sdk.openadsdk.core.config;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.text.crypto.util.StringDecoder;
import com.bytedance.apm.common.utility.Logger;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.callback.Callback2;
import com.bytedance.sdk.component.cache.BaseRequest;
import com.bytedance.sdk.component.cache.UrlRequest;
import com.bytedance.sdk.component.cache.provider.ProviderStorage;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.bytedance.sdk.openadsdk.core.AdUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.component.splash.cache.SplashPreloadManager2;
import com.bytedance.sdk.openadsdk.core.device2.ConfigCache;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device2.DeviceReporter;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.core.permission.Permission;
import com.bytedance.sdk.openadsdk.core.settings.SettingsSwitches;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.tools.LogAdapter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class FeatureGate {
    private static volatile FeatureGate instance;
    private SharedPreferences prefs;
    private volatile boolean providerChecked;
    private AtomicBoolean useProvider = new AtomicBoolean(false);
    private AtomicBoolean started = new AtomicBoolean(false);
    // Integer.MAX_VALUE marks a value that has not been loaded yet
    private AtomicInteger enabledValue = new AtomicInteger(Integer.MAX_VALUE);
    private AtomicInteger limitValue = new AtomicInteger(Integer.MAX_VALUE);
    private volatile String domain = null;
    private AtomicInteger policyValue = new AtomicInteger(Integer.MAX_VALUE);
    private AtomicInteger modeValue = new AtomicInteger(Integer.MAX_VALUE);
    private AtomicInteger consentValue = new AtomicInteger(Integer.MAX_VALUE);
    private AtomicInteger switchValue = new AtomicInteger(Integer.MAX_VALUE);

    private FeatureGate() {
    }

    private void initAdUtils() {
        Permission permission = new Permission();
        AdUtils.bindPermission(permission);
        AdUtils.prepare();
        AdUtils.initWithPermission(permission);
        AdUtils.configureWithPermission(permission);
        AdUtils.registerPermission(permission);
        AdUtils.attachPermission(permission);
        AdUtils.complete();
    }


    private SharedPreferences getPrefs() {
        return PluginPaths.getSharedPreferences(AppContext.getContext(),
                StringDecoder.decode(new byte[]{}, 22), 0);
    }

    private void prepare() {
        boolean enabled = isEnabled();

        if (enabled) {
            SplashPreloadManager2.initCache();
            AdConfigStore.getInstance();
            AdCache.getInstance();
        }

        try {
            if (!SettingsSwitches.isRequestDisabled()) {
                String url = buildUrl(StringDecoder.decode(new byte[]{}, 194));
                if (!TextUtils.isEmpty(url)) {
                    UrlRequest request = NetworkFactory.getInstance().getClient().newRequest();
                    request.setUrl(url);
                    request.enqueue(new Callback2() {
                        @Override
                        public void onResponse(BaseRequest call, NetResponse response) {
                        }

                        @Override
                        public void onFailure(BaseRequest call, IOException e) {
                        }
                    });
                }
            }
        } catch (Throwable ignored) {
        }

        if (enabled) {
            DeviceInfo.buildDeviceInfoJson(3);
            DeviceInfoCollector.getDeviceInfo(AppContext.getContext(), 3);
            DeviceReporter.getSecurityInfo();

            // Touch static fields so their classes get initialized
            int sendCount = AdStatsReporter.sendCount;
            LogAdapter logAdapter = LogAdapter.INSTANCE;

            initAdUtils();

            ConfigCache.getSnapshot(3 * 24 * 3600 * 1000);
        }
    }

    public static void runPrepare(FeatureGate gate) {
        gate.prepare();
    }

    public static AtomicBoolean getStarted(FeatureGate gate) {
        return gate.started;
    }

    public void reset() {
        try {
            ProviderStorage.clear(StringDecoder.decode(new byte[]{}, 102));
            SharedPreferences.Editor edit = getPrefs().edit();
            edit.clear();
            edit.apply();

            this.enabledValue.set(0);
            this.limitValue.set(7);
            this.modeValue.set(0);
        } catch (Throwable ignored) {
        }
    }

    public int getLimit() {
        try {
            if (this.limitValue.get() == Integer.MAX_VALUE) {
                if (useProvider.get()) {
                    this.limitValue.set(ProviderStorage.getInt(
                            app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 12),
                            app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 181),
                            7));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    this.limitValue.set(prefs.getInt(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 83), 7));
                }
            }
            return limitValue.get();
        } catch (Throwable ignored) {
        }
        return 7;
    }

    public boolean isConsent() {
        try {
            if (this.consentValue.get() == Integer.MAX_VALUE) {
                if (useProvider.get()) {
                    this.consentValue.set(ProviderStorage.getInt(
                            app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 143),
                            app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 92),
                            0));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    this.consentValue.set(prefs.getInt(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 205), 0));
                }
            }
            if (!(this.consentValue.get() == 1)) {
                return false;
            }
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }

    public void schedulePrepare() {
        TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 119)) {
            @Override
            public void run() {
                try {
                    if (getStarted(FeatureGate.this).get()) return;
                    getStarted(FeatureGate.this).set(true);
                    runPrepare(FeatureGate.this);
                } catch (Throwable ignored) {
                }
            }
        }, 10);
    }

    public boolean isEnabled() {
        try {
            if (this.enabledValue.get() == Integer.MAX_VALUE) {
                if (useProvider.get()) {
                    this.enabledValue.set(ProviderStorage.getInt(
                            StringDecoder.decode(new byte[]{}, 100),
                            StringDecoder.decode(new byte[]{}, 74),
                            1));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    this.enabledValue.set(prefs.getInt(StringDecoder.decode(new byte[]{}, 252), 1));
                }
            }
            if (!(this.enabledValue.get() == 1)) {
                return false;
            }
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }

    public String getCachedString() {
        try {
            if (TextUtils.isEmpty(domain)) {
                if (useProvider.get()) {
                    domain = ProviderStorage.getString(
                            StringDecoder.decode(new byte[]{}, 145),
                            StringDecoder.decode(new byte[]{}, 202),
                            StringDecoder.decode(new byte[]{}, 236));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    domain = prefs.getString(StringDecoder.decode(new byte[]{}, 24),
                            StringDecoder.decode(new byte[]{}, 188));
                }
            }
        } catch (Throwable ignored) {
        }
        domain = TextUtils.isEmpty(domain) ? StringDecoder.decode(new byte[]{}, 232) : domain;
        return domain;
    }


    public int getMode() {
        try {
            if (this.modeValue.get() == Integer.MAX_VALUE) {
                if (useProvider.get()) {
                    this.modeValue.set(ProviderStorage.getInt(
                            StringDecoder.decode(new byte[]{}, 213),
                            StringDecoder.decode(new byte[]{}, 220),
                            1));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    this.modeValue.set(prefs.getInt(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 56), 1));
                }
            }
            return modeValue.get();
        } catch (Exception ignored) {
        }
        return 0;
    }

    public boolean isSwitchOn() {
        try {
            if (this.switchValue.get() == Integer.MAX_VALUE) {
                if (useProvider.get()) {
                    this.switchValue.set(ProviderStorage.getInt(
                            StringDecoder.decode(new byte[]{}, 141),
                            app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 144),
                            0));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    this.switchValue.set(prefs.getInt(StringDecoder.decode(new byte[]{}, 218), 0));
                }
                Logger.i(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 254),
                        app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 203) + this.switchValue.get());
            }

            return switchValue.get() == 1;
        } catch (Throwable ignored) {
        }
        return false;
    }

    public int getPolicy() {
        try {
            if (this.policyValue.get() == Integer.MAX_VALUE) {
                if (useProvider.get()) {
                    this.policyValue.set(ProviderStorage.getInt(
                            StringDecoder.decode(new byte[]{}, 135),
                            app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 136),
                            1));
                } else {
                    if (prefs == null) {
                        prefs = getPrefs();
                    }
                    this.policyValue.set(prefs.getInt(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 27), 1));
                }
            }
            return policyValue.get();
        } catch (Throwable ignored) {
        }
        return 1;
    }

    public static FeatureGate getInstance() {
        if (instance == null) {
            synchronized (FeatureGate.class) {
                if (instance == null) {
                    instance = new FeatureGate();
                }
            }
        }
        return instance;
    }

    public boolean checkProviderMode() {
        if (!providerChecked) {
            boolean enabled = ProviderStorage.getInt(
                    StringDecoder.decode(new byte[]{}, 206),
                    StringDecoder.decode(new byte[]{}, 100),
                    2) == 1;
            this.useProvider.set(enabled);
            providerChecked = true;
        }
        return this.useProvider.get();
    }

    public void setProviderMode(boolean enabled) {
        this.useProvider.set(enabled);
        if (enabled) {
            writeInt(StringDecoder.decode(new byte[]{}, 32), 1);
        }
    }

    private void writeInt(String key, int value) {
        try {
            if (useProvider.get()) {
                ProviderStorage.put(StringDecoder.decode(new byte[]{}, 186), key, Integer.valueOf(value));
                return;
            }
            if (prefs == null) {
                prefs = getPrefs();
            }
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt(key, value);
            edit.apply();
        } catch (Throwable ignored) {
        }
    }

    private void writeString(String key, String value) {
        try {
            if (useProvider.get()) {
                ProviderStorage.put(StringDecoder.decode(new byte[]{}, 121), key, value);
                return;
            }
            if (prefs == null) {
                prefs = getPrefs();
            }
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(key, value);
            edit.apply();
        } catch (Throwable ignored) {
        }
    }

    public static String buildUrl(String path) {
        String cached = getInstance().getCachedString();
        if (TextUtils.isEmpty(cached)) {
            return null;
        }

        return String.format(StringDecoder.decode(new byte[]{}, 78), cached, path);
    }

    public void updateFromJson(JSONObject json) {
        try {
            String url = json.optString(
                    StringDecoder.decode(new byte[]{}, 64),
                    StringDecoder.decode(new byte[]{}, 99));
            domain = url;
            JSONObject data = json.optJSONObject(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 170));
            if (data == null) {
                if (SettingsSwitches.isPersistDisabled()) {
                    return;
                }
                writeString(StringDecoder.decode(new byte[]{}, 131), url);
                return;
            }

            int policy = data.optInt(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 136), 1);

            int enabled = data.optInt(StringDecoder.decode(new byte[]{}, 236), 1);
            this.enabledValue.set(enabled);

            int limit = data.optInt(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 117), 7);
            this.limitValue.set(limit);

            int mode = data.optInt(StringDecoder.decode(new byte[]{}, 112), 0);
            this.modeValue.set(mode);

            boolean booleanFlag = data.optBoolean(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 117), false);

            int switchFlag = data.optInt(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 66), 0);
            this.switchValue.set(switchFlag);

            if (SettingsSwitches.isPersistDisabled()) {
                return;
            }

            if (useProvider.get()) {
                ProviderStorage.put(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 82), app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 22), Integer.valueOf(policy));

                ProviderStorage.put(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 71), app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 200), Integer.valueOf(enabled));

                ProviderStorage.put(StringDecoder.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 208), Integer.valueOf(limit));

                ProviderStorage.put(StringDecoder.decode(new byte[]{}, 181), app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 177), Integer.valueOf(mode));

                ProviderStorage.put(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 48), app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 167), Integer.valueOf(booleanFlag ? 1 : 0));

                ProviderStorage.put(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 144), app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 226), url);

                ProviderStorage.put(StringDecoder.decode(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 202), Integer.valueOf(switchFlag));
                return;
            }

            if (prefs == null) {
                prefs = getPrefs();
            }
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt(StringDecoder.decode(new byte[]{}, 49), policy);
            edit.putInt(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 15), enabled);
            edit.putInt(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 69), limit);
            edit.putInt(StringDecoder.decode(new byte[]{}, 146), mode);
            edit.putInt(StringDecoder.decode(new byte[]{}, 165), booleanFlag ? 1 : 0);
            edit.putString(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 154), url);
            edit.putInt(StringDecoder.decode(new byte[]{}, 155), switchFlag);
            edit.commit();
        } catch (Throwable ignored) {
        }
    }

    public boolean isSupported(int feature) {
        if (feature <= 0) return false;

        int mode = getMode();
        return isSupportedMode(feature, mode);
    }

    private boolean isSupportedMode(int id, int mode) {
        if (mode == 0) return false;
        if (mode == 1) return true;
        return mode == 3 && id != 5;
    }
}
