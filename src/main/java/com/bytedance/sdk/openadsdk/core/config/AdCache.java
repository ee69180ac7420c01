/*
 * Keeps per-key lists of cache-index entries as JSON array strings, either in one of two
 * SharedPreferences files chosen by the isHtml flag or, when FeatureGate.checkProviderMode() is
 * true, in ProviderStorage under a matching store name. All storage access goes through readValue
 * and writeValue: update appends an object built from an entry's id() and value(), delete drops
 * the first object whose field matches a creative id, and the read methods parse the stored
 * string. getAdList and fetchAdList return the stored snapshot at once and queue a TaskExecutor
 * job that rebuilds the list from ExpressAdCache or ResourceCache and rewrites it when the text
 * differs, so rebuilt data is only seen on a later call. One lazily created instance owns both
 * preference handles.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.OooO.ooo.o.Oooo;
import com.bytedance.sdk.component.adexpress.cache.ResourceCache;
import com.bytedance.sdk.component.adexpress.model.AdEntry;
import com.bytedance.sdk.component.adexpress.model.CacheIndexEntry;
import com.bytedance.sdk.component.adexpress.template.config.CacheIndex;
import com.bytedance.sdk.component.cache.provider.ProviderStorage;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.nativeexpress.cache.ExpressAdCache;
import com.bytedance.sdk.openadsdk.core.nativeexpress.cache.TemplateRecord;

import java.util.Set;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 以 JSON 数组形式将缓存条目存入本地 SharedPreferences
 */
public class AdCache implements CacheIndex {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile AdCache instance;

    /**
     * Both handles are opened once in the constructor; defaultPrefs serves isHtml false and
     * secondaryPrefs serves isHtml true.
     */
    private volatile SharedPreferences defaultPrefs;
    private volatile SharedPreferences secondaryPrefs;

    /**
     * The second null check inside the lock stops two racing threads from each building an
     * instance and opening the preference files twice.
     */
    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        return instance;
    }

    /**
     * Empty arguments, a missing or empty stored string, and any parse or lookup exception all end
     * the call without writing anything.
     */
    public void delete(String cacheKey, String creativeId, boolean isHtml) {
        if (TextUtils.isEmpty(creativeId) || TextUtils.isEmpty(cacheKey)) {
            return;
        }
        try {
            String adListStr = readValue(cacheKey, null, isHtml);
            if (TextUtils.isEmpty(adListStr)) {
                return;
            }
            JSONArray jsonArray = new JSONArray(adListStr);
            if (jsonArray.length() <= 0) {
                return;
            }
            // Stays -1 when no object matches, so an unmatched id causes no rewrite; only the
            // first match is removed, and later duplicates added by update remain.
            int position = -1;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject optJSONObject = jsonArray.optJSONObject(i);
                if (optJSONObject != null && creativeId.equals(optJSONObject.getString(Oooo.OooOOoo(new byte[]{}, 151)))) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                jsonArray.remove(position);
                writeValue(cacheKey, jsonArray.toString(), isHtml);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * 获取缓存的广告解析信息
     *
     * @param cacheKey key
     * @return ads
     */
    public JSONArray getAdList(String cacheKey, int from) {
        // When isSupported(from) is false the list is built synchronously from ExpressAdCache and
        // storage is neither read nor written.
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }
        if (!FeatureGate.getInstance().isSupported(from)) {
            return getLocalAds(cacheKey);
        } else {
            try {
                // The stored string is read before the refresh task is queued, so the returned
                // array is the previous snapshot and the task compares against that same snapshot.
                String adListStr = readValue(cacheKey, null, true);
                // 后台按最新数据刷新缓存
                TaskExecutor.execute(new NamedRunnable(OooOOoo.OooOOoo(new byte[]{}, 178)) {
                    @Override
                    public void run() {
                        try {
                            Set<TemplateRecord> entries = ExpressAdCache.getInstance().getEntries(cacheKey);
                            JSONArray data = new JSONArray();
                            boolean adListIsValid = false;
                            if (entries != null && entries.size() > 0) {
                                for (TemplateRecord entry : entries) {
                                    if (entry != null) {
                                        JSONObject value = new JSONObject();
                                        // Only ids that split into exactly two pieces are kept,
                                        // and the second piece is stored; pieces "x" and "y" give
                                        // "y", while an id with no separator is skipped.
                                        String[] split = entry.getId().split(Oooo.OooOOoo(new byte[]{}, 128));
                                        if (split.length == 2) {
                                            value.put(OooOOoo.OooOOoo(new byte[]{}, 230), split[1]);
                                            value.put(OooOOoo.OooOOoo(new byte[]{}, 162), entry.getData());
                                            data.put(value);
                                        }
                                    }
                                }
                                adListIsValid = true;
                            }
                            // The comparison is on the JSON text, so any difference rewrites the
                            // key; with no entries and a stored "[{...}]", data is "[]" and the
                            // stored list is replaced by "[]".
                            if (((adListStr == null) && adListIsValid) || !data.toString().equals(adListStr)) {
                                writeValue(cacheKey, data.toString(), true);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
                // An empty or missing snapshot returns null rather than an empty array, so callers
                // must handle null.
                if (TextUtils.isEmpty(adListStr)) {
                    return null;
                } else {
                    return new JSONArray(adListStr);
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * 存储
     *
     * @param cacheKey     key
     * @param adLowerIndex 新增
     */
    public void update(String cacheKey, CacheIndexEntry adLowerIndex, boolean isHtml) {
        // Entries with a null id or an empty key are ignored rather than stored.
        if (adLowerIndex == null || adLowerIndex.id() == null || TextUtils.isEmpty(cacheKey)) {
            return;
        }
        try {
            String adListStr = readValue(cacheKey, null, isHtml);
            JSONArray jsonArray;
            // A missing key starts a fresh array; existing objects are kept and the new one is
            // appended without checking for an existing id.
            if (adListStr == null) {
                jsonArray = new JSONArray();
            } else {
                jsonArray = new JSONArray(adListStr);
            }
            JSONObject addAd = new JSONObject();
            addAd.put(OooOOoo.OooOOoo(new byte[]{}, 245), adLowerIndex.id());
            addAd.put(Oooo.OooOOoo(new byte[]{}, 67), adLowerIndex.value());
            jsonArray.put(addAd);
            writeValue(cacheKey, jsonArray.toString(), isHtml);
        } catch (Exception ignored) {
        }
    }

    /**
     * 删除
     *
     * @param cacheKey   key
     * @param adIndex 删除
     */
    public void removeItem(String cacheKey, String adIndex) {
        // Always targets the default store, since isHtml is fixed to false.
        delete(cacheKey, adIndex, false);
    }

    /**
     * The isHtml flag picks both the SharedPreferences handle and the ProviderStorage name, and
     * readValue and writeValue pick them the same way.
     */
    public String readValue(String key, String defaultValue, boolean isHtml) {
        try {
            SharedPreferences preferences = defaultPrefs;
            String name = OooOOoo.OooOOoo(new byte[]{}, 17);
            if (isHtml) {
                preferences = secondaryPrefs;
                name = OooOOoo.OooOOoo(new byte[]{}, 83);
            }
            // 开关打开时经 ProviderStorage 读取
            if (FeatureGate.getInstance().checkProviderMode()) {
                // In provider mode the local SharedPreferences handle is not consulted at all.
                return ProviderStorage.getString(name, key, defaultValue);
            }
            return preferences.getString(key, defaultValue);
        } catch (Throwable ignored) {
        }
        // Any Throwable, including an uninitialised handle, falls back to defaultValue.
        return defaultValue;
    }

    /**
     * Same as update on the default store.
     */
    public void saveMeta(String key, CacheIndexEntry entry) {
        update(key, entry, false);
    }

    /**
     * Mirrors getAdList on the default store, but the rebuild uses ResourceCache.loadAds and
     * copies each entry's id() and extra() unchanged instead of splitting the id.
     */
    public JSONArray fetchAdList(String cacheKey, int version) {
        try {
            String adListStr = readValue(cacheKey, null, false);
            // 后台按最新数据刷新缓存
            TaskExecutor.execute(new NamedRunnable(OooOOoo.OooOOoo(new byte[]{}, 55)) {
                @Override
                public void run() {
                    try {
                        Set<AdEntry> entries = ResourceCache.loadAds(cacheKey, false);
                        JSONArray data = new JSONArray();
                        boolean adListIsValid = false;
                        if (entries != null && entries.size() > 0) {
                            for (AdEntry entry : entries) {
                                if (entry != null) {
                                    JSONObject value = new JSONObject();
                                    value.put(OooOOoo.OooOOoo(new byte[]{}, 212), entry.id());
                                    value.put(Oooo.OooOOoo(new byte[]{}, 190), entry.extra());
                                    data.put(value);
                                }
                            }
                            adListIsValid = true;
                        }
                        // As in getAdList, an empty source with a missing stored string writes
                        // "[]".
                        if ((adListStr == null && adListIsValid) || !data.toString().equals(adListStr)) {
                            writeValue(cacheKey, data.toString(), false);
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
            if (TextUtils.isEmpty(adListStr)) {
                return null;
            } else {
                return new JSONArray(adListStr);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Runs under the getInstance lock; both files are opened with MODE_PRIVATE through PluginPaths
     * using the application context from AppContext.
     */
    public AdCache() {
        defaultPrefs = PluginPaths.getSharedPreferences(AppContext.getContext(), OooOOoo.OooOOoo(new byte[]{}, 248), Context.MODE_PRIVATE);
        secondaryPrefs = PluginPaths.getSharedPreferences(AppContext.getContext(), Oooo.OooOOoo(new byte[]{}, 11), Context.MODE_PRIVATE);
    }

    /**
     * Builds the list directly from ExpressAdCache without touching storage, applying the same
     * two-piece id split as the background task in getAdList.
     */
    public JSONArray getLocalAds(String key) {
        try {
            Set<TemplateRecord> entries = ExpressAdCache.getInstance().getEntries(key);
            // A null or empty entry set returns null, while entries that all fail the split return
            // an empty array.
            if (entries != null && entries.size() != 0) {
                JSONArray data = new JSONArray();
                for (TemplateRecord entry : entries) {
                    if (entry != null) {
                        JSONObject value = new JSONObject();
                        String[] split = entry.getId().split(Oooo.OooOOoo(new byte[]{}, 140));
                        if (split.length == 2) {
                            value.put(Oooo.OooOOoo(new byte[]{}, 46), split[1]);
                            value.put(Oooo.OooOOoo(new byte[]{}, 184), entry.getData());
                            data.put(value);
                        }
                    }
                }
                return data;
            }
        } catch (Exception e) {
            Logger2.e(Oooo.OooOOoo(new byte[]{}, 16), OooOOoo.OooOOoo(new byte[]{}, 246), e);
        }
        // Also reached after an exception, which is logged through Logger2.
        return null;
    }

    /**
     * Failures are swallowed, so callers get no signal when a write does not happen.
     */
    public void writeValue(String key, String value, boolean isHtml) {
        try {
            SharedPreferences preferences = defaultPrefs;
            String name = OooOOoo.OooOOoo(new byte[]{}, 143);
            if (isHtml) {
                preferences = secondaryPrefs;
                name = Oooo.OooOOoo(new byte[]{}, 218);
            }
            if (FeatureGate.getInstance().checkProviderMode()) {
                ProviderStorage.putString(name, key, value);
            } else {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString(key, value);
                // apply() commits asynchronously, so the call returns before the value reaches
                // disk, although later reads through the same SharedPreferences instance see it at
                // once.
                edit.apply();
            }
        } catch (Throwable ignored) {
        }
    }
}
