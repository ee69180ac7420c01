/*
 * Keeps the current SettingsConfig for one sdkType and replaces it from three sources: the value
 * stored through EventReporter (fetchConfig), a JSON response (applyRemoteConfig) and the
 * SharedPreferences cache (loadCachedConfig). Each source goes through parseConfig, which returns
 * null on any parse error, and the current config is only swapped for a non-null result or reset
 * to defaults. applyRemoteConfig also persists the accepted payload to SharedPreferences and
 * EventReporter together under LOCK, or writes empty strings to both when parsing fails. The
 * enabled flag gates applyRemoteConfig and loadCachedConfig but not fetchConfig.
 */
package com.bytedance.sdk.component.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.component.network.EventReporter;
import com.bytedance.sdk.component.report.common.ReportLogger;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.guard.strings.codec.StringDecoder;

import guard.text.codec.runtime.support.TextDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置加载器
 */
public class SettingsLoader {

    /**
     * Static, so every loader instance serializes its paired preference write and EventReporter
     * report, keeping the two stores in step.
     */
    private static final Object LOCK = new Object();

    private Context context;
    private boolean enabled = true;
    private int sdkType;
    /**
     * Starts as a default object and is only ever reassigned to non-null values, so getConfig
     * never returns null.
     */
    private SettingsConfig config;

    public SettingsLoader(Context context, boolean enabled, int sdkType) {
        this.context = context;
        this.enabled = enabled;
        this.sdkType = sdkType;
        this.config = new SettingsConfig();
    }

    /**
     * Returns the live object; a later apply or load replaces the reference rather than mutating
     * it, so callers holding the old object do not see the change.
     */
    public SettingsConfig getConfig() {
        return config;
    }

    /**
     * 通过 EventReporter 读取配置
     */
    public void fetchConfig() {
        try {
            // Slot 1 for this sdkType is the same slot that applyRemoteConfig writes through
            // EventReporter.report.
            String configJson = EventReporter.readValue(context, 1, this.sdkType);
            // An empty value, which applyRemoteConfig writes after a failed apply, leaves the
            // current config unchanged.
            if (TextUtils.isEmpty(configJson)) {
                ReportLogger.info(StringDecoder.decode(new byte[]{}, 205),
                        TextDecoder.decode(new byte[]{}, 106));
                return;
            }

            JSONObject remoteConfig = new JSONObject(configJson);
            SettingsConfig newConfig = parseConfig(remoteConfig);

            ReportLogger.info(StringDecoder.decode(new byte[]{}, 95),
                    StringDecoder.decode(new byte[]{}, 4) + (newConfig == null ? TextDecoder.decode(new byte[]{}, 221) : newConfig.toString()));

            // A null parse result keeps the previous config in place.
            if (newConfig != null) {
                this.config = newConfig;
            }
        } catch (Throwable e) {
            // Malformed JSON ends up here; the config is left as it was.
            ReportLogger.info(StringDecoder.decode(new byte[]{}, 97),
                    TextDecoder.decode(new byte[]{}, 99) + e.getMessage());
        }
    }

    /**
     * 应用传入的配置，并持久化到 SharedPreferences 与 EventReporter；
     * 解析失败时清空已保存的配置
     */
    public void applyRemoteConfig(JSONObject jsonObject) {
        // When disabled, nothing is cleared, parsed or persisted.
        if (!enabled) {
            ReportLogger.info(StringDecoder.decode(new byte[]{}, 255),
                    TextDecoder.decode(new byte[]{}, 108));
            return;
        }

        // Host counts are cleared before parsing, even if the payload later fails.
        ConfigManager.getInstance().forSdk(sdkType).clearHostCounts();
        SettingsConfig newConfig;
        String savedPayload = null;
        try {
            boolean needAppLog = false;
            // Only a positive integer turns the merge on; a missing key or 0 leaves it off.
            if (jsonObject.optInt(StringDecoder.decode(new byte[]{}, 110), 0) > 0) {
                needAppLog = true;
            }
            JSONArray result = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, 196));
            // 合并符合条件的条目中的键值
            JSONObject pageIdObj = null;
            // Page-id merging needs three things: ConfigManager reports this sdk as active, the
            // flag is set, and the array exists.
            if (ConfigManager.getInstance().forSdk(sdkType).isActive() && needAppLog && result != null) {
                List<JSONObject> pageList = new ArrayList<>();
                for (int i = 0; i < result.length(); i++) {
                    // A non-object entry (ClassCastException) or a missing nested object throws,
                    // so one bad entry sends the whole payload to the catch that resets the config
                    // and clears both stores.
                    JSONObject entry = (JSONObject) result.get(i);
                    JSONObject res = entry.getJSONObject(StringDecoder.decode(new byte[]{}, 71));
                    String type = res.optString(TextDecoder.decode(new byte[]{}, 94), "");
                    if (type.equals(StringDecoder.decode(new byte[]{}, 220))) {
                        JSONObject pageId = res.getJSONObject(TextDecoder.decode(new byte[]{}, 138));
                        pageList.add(pageId);
                    }
                }

                // Later entries overwrite earlier keys and values are kept as strings; for example
                // {a:1} then {a:2,b:3} merges to {a:"2",b:"3"}.
                if (!pageList.isEmpty()) {
                    pageIdObj = new JSONObject();
                    for (JSONObject obj : pageList) {
                        Iterator<String> it = obj.keys();
                        while (it.hasNext()) {
                            String key = it.next();
                            pageIdObj.put(key, obj.getString(key));
                        }
                    }
                }
            }

            JSONObject originalPayload = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 235));
            // With neither object present this only warns; parseConfig(null) then throws inside
            // its own try and returns null, which leads to the clearing branch below.
            if (originalPayload == null && pageIdObj == null) {
                ReportLogger.warn(StringDecoder.decode(new byte[]{}, 234),
                        TextDecoder.decode(new byte[]{}, 128));
            } else {
                // With no payload but merged ids, a fresh payload holding only those ids is built;
                // otherwise the ids overwrite that key in the received payload.
                if (originalPayload == null) {
                    originalPayload = new JSONObject();
                    originalPayload.put(TextDecoder.decode(new byte[]{}, 220), pageIdObj);
                } else if (pageIdObj != null) {
                    originalPayload.put(StringDecoder.decode(new byte[]{}, 240), pageIdObj);
                }
            }
            newConfig = parseConfig(originalPayload);

            ReportLogger.info(StringDecoder.decode(new byte[]{}, 9),
                    TextDecoder.decode(new byte[]{}, 105) + (newConfig == null ? StringDecoder.decode(new byte[]{}, 242) : newConfig.toString()));

            // savedPayload is set only together with an accepted config, so the final persist
            // never writes null.
            if (newConfig != null) {
                this.config = newConfig;
                savedPayload = originalPayload.toString();
            }
        } catch (Throwable e) {
            try {
                Logger2.logException(e);
                // Unlike a parse failure, an exception resets the in-memory config to defaults.
                this.config = new SettingsConfig();
            } catch (Throwable e1) {
                // 记录异常失败时仍清空已保存的配置
                synchronized (SettingsLoader.LOCK) {
                    SharedPreferences sp = PluginPaths.getSharedPreferences(context, ConfigManager.getInstance().forSdk(sdkType).getPrefsName(), Context.MODE_PRIVATE);
                    sp.edit().putString(StringDecoder.decode(new byte[]{}, 173), "").apply();
                    EventReporter.report(context, 1, "", this.sdkType);
                }
                throw e1;
            }
            synchronized (SettingsLoader.LOCK) {
                SharedPreferences sp = PluginPaths.getSharedPreferences(context, ConfigManager.getInstance().forSdk(sdkType).getPrefsName(), Context.MODE_PRIVATE);
                sp.edit().putString(TextDecoder.decode(new byte[]{}, 101), "").apply();
                EventReporter.report(context, 1, "", this.sdkType);
            }
            return;
        }

        // A null parse keeps the current in-memory config but empties both stores, so a later
        // loadCachedConfig or fetchConfig finds nothing to load.
        if (newConfig == null) {
            synchronized (SettingsLoader.LOCK) {
                SharedPreferences sp = PluginPaths.getSharedPreferences(context, ConfigManager.getInstance().forSdk(sdkType).getPrefsName(), Context.MODE_PRIVATE);
                sp.edit().putString(TextDecoder.decode(new byte[]{}, 186), "").apply();
                EventReporter.report(context, 1, "", this.sdkType);
            }
            return;
        }

        // The same accepted string is written to preferences, which loadCachedConfig reads, and to
        // EventReporter, which fetchConfig reads.
        synchronized (SettingsLoader.LOCK) {
            SharedPreferences sp = PluginPaths.getSharedPreferences(context, ConfigManager.getInstance().forSdk(sdkType).getPrefsName(), Context.MODE_PRIVATE);
            sp.edit().putString(TextDecoder.decode(new byte[]{}, 69), savedPayload).apply();
            EventReporter.report(context, 1, savedPayload, this.sdkType);
        }
    }

    /**
     * 解析JSON为配置对象
     */
    private SettingsConfig parseConfig(JSONObject json) {
        // Keys that are absent keep the SettingsConfig defaults, but a present key of the wrong
        // type makes getInt, getJSONArray or getJSONObject throw, and the whole result becomes
        // null.
        try {
            SettingsConfig config = new SettingsConfig();

            if (json.has(TextDecoder.decode(new byte[]{}, 214))) {
                // Integers are read as flags, so 0 gives false and any other value, such as 2,
                // gives true.
                config.enabled = json.getInt(TextDecoder.decode(new byte[]{}, 164)) != 0;
            }

            if (json.has(TextDecoder.decode(new byte[]{}, 120))) {
                config.useCache = json.getInt(TextDecoder.decode(new byte[]{}, 192)) != 0;
            }

            if (json.has(TextDecoder.decode(new byte[]{}, 139))) {
                JSONArray pageIdsArray = json.getJSONArray(TextDecoder.decode(new byte[]{}, 224));
                Map<String, Integer> pageIds = new HashMap<>();
                // Empty ids are skipped and duplicates collapse; for example ["a","","a"] gives
                // {a=0}.
                if (pageIdsArray.length() > 0) {
                    for (int i = 0; i < pageIdsArray.length(); i++) {
                        String pageId = pageIdsArray.getString(i);
                        if (!TextUtils.isEmpty(pageId)) {
                            pageIds.put(pageId, 0);
                        }
                    }
                }
                config.pageIds = pageIds;
            } else {
                config.pageIds = null;
            }

            if (json.has(TextDecoder.decode(new byte[]{}, 42))) {
                JSONObject extrasObj = json.getJSONObject(TextDecoder.decode(new byte[]{}, 226));
                Map<String, String> extras = new HashMap<>();
                if (extrasObj.length() > 0) {
                    Iterator<String> iterator = extrasObj.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = extrasObj.getString(key);
                        // Entries with an empty key or value are dropped, so a non-empty object
                        // can still produce an empty map.
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            extras.put(key, value);
                        }
                    }
                }
                config.extras = extras;
            } else {
                config.extras = null;
            }

            // optInt falls back to the current default when the key is missing or cannot be
            // converted to an int, so these fields never make the parse fail.
            config.maxPages = json.optInt(StringDecoder.decode(new byte[]{}, 87), config.maxPages);
            config.minLevel = json.optInt(StringDecoder.decode(new byte[]{}, 246), config.minLevel);
            config.retryCount = json.optInt(TextDecoder.decode(new byte[]{}, 147), config.retryCount);
            config.maxEntries = json.optInt(TextDecoder.decode(new byte[]{}, 189), config.maxEntries);
            config.priority = json.optInt(TextDecoder.decode(new byte[]{}, 106), config.priority);
            config.batchSize = json.optInt(TextDecoder.decode(new byte[]{}, 127), config.batchSize);
            config.ttl = json.optInt(TextDecoder.decode(new byte[]{}, 51), config.ttl);
            config.intervalSeconds = json.optInt(StringDecoder.decode(new byte[]{}, 34), config.intervalSeconds);
            config.tag = json.optString(StringDecoder.decode(new byte[]{}, 103), config.tag);

            return config;
        } catch (Throwable e) {
            // Any failure, including a null json argument, is logged and reported to callers as
            // null.
            Logger2.logException(e);
            return null;
        }
    }

    /**
     * 从缓存加载配置
     */
    public void loadCachedConfig() {
        if (!enabled) {
            return;
        }

        SharedPreferences sp = PluginPaths.getSharedPreferences(context, ConfigManager.getInstance().forSdk(sdkType).getPrefsName(), Context.MODE_PRIVATE);
        // The empty string that a failed apply writes is treated the same as no cache at all.
        String cached = sp.getString(TextDecoder.decode(new byte[]{}, 122), null);
        if (TextUtils.isEmpty(cached)) {
            ReportLogger.info(StringDecoder.decode(new byte[]{}, 189),
                    TextDecoder.decode(new byte[]{}, 37));
            return;
        }
        try {
            JSONObject json = new JSONObject(cached);
            SettingsConfig newConfig = parseConfig(json);
            if (newConfig != null) {
                this.config = newConfig;
            }

            ReportLogger.info(StringDecoder.decode(new byte[]{}, 250),
                    TextDecoder.decode(new byte[]{}, 199) + (newConfig == null ? TextDecoder.decode(new byte[]{}, 251) : newConfig.toString()));

        } catch (Throwable e) {
            // Malformed cached JSON is only logged; the current config and the cached value both
            // stay as they were.
            Logger2.logException(e);
            ReportLogger.info(StringDecoder.decode(new byte[]{}, 122),
                    StringDecoder.decode(new byte[]{}, 0) + e.getMessage());
        }
    }
}
