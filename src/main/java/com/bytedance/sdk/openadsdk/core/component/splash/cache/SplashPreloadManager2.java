/*
 * Keeps a splash ad cache in two key-value stores. One holds a time window and a flag for each
 * cache index; the other holds serialized ad responses and ad ids. loadSplash records the window
 * for a request's cache index and hands the request to a reused background task, which writes the
 * raw response to storage. loadMaterial later checks the flag and window for a tag, rebuilds a
 * SplashAd2 from the stored response, passes it to the callback, and then clears that tag's keys.
 * loadSplashAd compares a stored id with the incoming ad's id to mark the loader ready once; all
 * stored times are in seconds.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.cache;

import android.text.TextUtils;

import app.text.crypto.codec.TextDecoder;

import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.CacheAdParser;
import com.bytedance.sdk.openadsdk.core.component.splash.SplashUtils;
import com.bytedance.sdk.openadsdk.core.component.splash.control.SplashMaterialLoader;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAd2;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAdData;
import com.bytedance.sdk.openadsdk.core.component.splash.material.model.SplashData;
import com.bytedance.sdk.openadsdk.core.config.AppSettings;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.logging2.LogInitializer;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdLoadRequest;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.video.AdEventData;
import com.bytedance.sdk.openadsdk.core.tt.video.JsonSerializable;
import com.bytedance.sdk.openadsdk.stats.task.EventTask;
import com.strings.codec.util.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪屏广告数据&素材预加载
 */
public class SplashPreloadManager2 extends SplashLoader {

    /**
     * One task is reused across loadSplash calls and only its request is replaced, so a second
     * call made before the task runs changes what the task stores.
     */
    private PreloadTask preloadTask;
    /**
     * Built on first use by getCache and marked volatile, so an assignment made on one thread is
     * visible on others.
     */
    private volatile KeyValueStore cache = null;
    /**
     * Holds serialized responses and ad ids; unlike cache, it is obtained when the manager is
     * constructed.
     */
    private KeyValueStore storage = CacheFactory.getStore(TextDecoder.decode(new byte[]{}, 22));

    private KeyValueStore getCache() {
        if (cache == null) {
            cache = CacheFactory.getStore(StringDecoder.decode(new byte[]{}, 120));
        }
        return cache;
    }

    /**
     * Reads the tag's window and, when it has expired, posts an event whose payload carries
     * (currentTime - startTime) / 3600. For example, start 1000 and now 8200 give 7200 / 3600 = 2.
     * The expired flag is returned so that isAvailable can reject the tag.
     */
    private boolean checkAndReportExpired(final String tag) {
        CacheState cacheState = readCacheState(tag);
        if (cacheState.expired) {
            EventReporter.getInstance().reportWithDefault(new EventTask() {
                @Override
                public JsonSerializable build() throws Exception {
                    long timeDiff = cacheState.currentTime - cacheState.startTime;
                    JSONObject content = new JSONObject();
                    content.putOpt(TextDecoder.decode(new byte[]{}, 177), 0);
                    content.putOpt(StringDecoder.decode(new byte[]{}, 211), timeDiff / 3600);
                    return AdEventData.create()
                            .setSequence(4)
                            .setPackageName(tag)
                            .setImageUrl(content.toString());
                }
            });
        }
        return cacheState.expired;
    }

    /**
     * An empty tag does nothing. Otherwise it removes one storage key and two cache keys, each
     * made from a prefix plus the tag, so a consumed entry cannot be served again. It then logs
     * the tag.
     */
    private void markPreloaded(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        KeyValueStore store = getCache();
        storage.remove(new StringBuilder(TextDecoder.decode(new byte[]{}, 26)).append(tag).toString());
        if (store != null) {
            store.remove(new StringBuilder(StringDecoder.decode(new byte[]{}, 49)).append(tag).toString());
            store.remove(new StringBuilder(TextDecoder.decode(new byte[]{}, 222)).append(tag).toString());
        }
        LogInitializer.logError(StringDecoder.decode(new byte[]{}, 227), new StringBuilder(StringDecoder.decode(new byte[]{}, 203)).append(tag).toString());
    }

    /**
     * An empty tag returns the defaults, which have expired set to true. Missing keys read as 0,
     * so an entry with no end time is always expired. With start 100 and end 200, now = 150 is
     * valid and now = 200 is expired, because the end is exclusive.
     */
    private CacheState readCacheState(String tag) {
        CacheState state = new CacheState();
        if (TextUtils.isEmpty(tag)) {
            return state;
        }
        KeyValueStore cache = getCache();
        long endTime = cache.getLong(new StringBuilder(TextDecoder.decode(new byte[]{}, 30)).append(tag).toString(), 0);
        long startTime = cache.getLong(new StringBuilder(StringDecoder.decode(new byte[]{}, 227)).append(tag).toString(), 0);
        long currentTime = System.currentTimeMillis() / 1000L;
        state.expired = currentTime < startTime || currentTime >= endTime;
        state.startTime = startTime;
        state.endTime = endTime;
        state.currentTime = currentTime;
        return state;
    }

    @Override
    public void reset() {

    }

    /**
     * A null request or a cache index of 0 or less is ignored. The window is saved before the
     * preload is scheduled, so the window exists even if the background write later fails.
     */
    @Override
    public void loadSplash(AdLoadRequest ad, AdSlot2 slot, boolean postSync) {
        if (ad == null) {
            return;
        }
        int index = SplashUtils.getCacheIndex(ad);
        if (index <= 0) {
            return;
        }
        long endTime = ad.getAdInfo().getEndTime();
        saveCacheTimes(index, endTime);
        schedulePreload(ad);
    }

    /**
     * Static accessor that PreloadTask uses to reach the outer manager's storage.
     */
    public static KeyValueStore getStorage(SplashPreloadManager2 manager) {
        return manager.storage;
    }

    /**
     * Returns null for an empty tag, a missing string, JSON that cannot be parsed, or a parsed
     * entry without a response.
     */
    private AdResponse getCachedAd(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        String adStr = this.storage.getString(new StringBuilder(StringDecoder.decode(new byte[]{}, 123)).append(tag).toString(), null);
        if (!TextUtils.isEmpty(adStr)) {
            try {
                CacheAdParser.CachedAd cacheAd = CacheAdParser.CachedAd.fromJson(new JSONObject(adStr));
                if (cacheAd != null && cacheAd.response != null) {
                    return cacheAd.response;
                }
            } catch (JSONException ignored) {
            }
        }

        return null;
    }

    /**
     * Reuses the existing task by swapping in the new request, then submits it to TaskExecutor.
     */
    private void schedulePreload(AdLoadRequest ad) {
        if (preloadTask == null) {
            preloadTask = new PreloadTask(ad);
        } else {
            preloadTask.setAd(ad);
        }
        TaskExecutor.execute(preloadTask, 10);
    }

    @Override
    public void loadMaterial(SplashAdData sourceData, final String tag, final SplashLoadCallback callback) {
        if (TextUtils.isEmpty(tag) || callback == null) {
            return;
        }
        if (!checkCacheValid(sourceData, tag)) {
            callback.onError();
            return;
        }
        SplashAd2 ad = null;
        try {
            AdResponse ad1 = getCachedAd(tag);
            SplashAd2 created = new SplashAd2(ad1, true);
            try {
                AdInfo4 adInfo;
                // The first ad of the response is used; a null response or a null or empty list
                // leaves adInfo null.
                if (ad1 != null && ad1.getAdList() != null && !ad1.getAdList().isEmpty()) {
                    adInfo = ad1.getAdList().get(0);
                } else {
                    adInfo = null;
                }
                if (adInfo != null) {
                    created.setAdInfo(adInfo);
                }
                // live status 3 drops the cached ad
                if (LiveManager.getInstance().getLiveStatus(adInfo) == 3) {
                    created.setAdInfo(null);
                } else {
                    ad = created;
                }
            } catch (Throwable ignored) {
                ad = created;
            }
        } catch (Throwable ignored) {
        }
        callback.onSuccess(ad);
        // By default a tag is consumed after one use. The keys are kept only when the settings
        // flag is true.
        if (!AppSettings.getInstance().isBooleanFlag()) {
            markPreloaded(tag);
        }
    }

    /**
     * On failure the source data is marked with hit status 0, fail code 1 and a fixed reason, so
     * the caller can see why the cache missed.
     */
    private boolean checkCacheValid(SplashAdData ad, String tag) {
        boolean available = isAvailable(tag);
        if (!available) {
            if (ad != null) {
                ad.setHitStatus(0);
                ad.setFailCode(1);
                ad.setFailReason(StringDecoder.decode(new byte[]{}, 141));
            }
            return false;
        }
        return true;
    }

    /**
     * Needs the stored flag to be true and the window to be unexpired. Because && short-circuits,
     * the expiry check and its event run only when the flag is set.
     */
    public boolean isAvailable(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        return getCache().getBoolean(new StringBuilder(StringDecoder.decode(new byte[]{}, 239)).append(tag).toString(), false) && !checkAndReportExpired(tag);
    }

    @Override
    public void reportEvent(String label, String tag, boolean report, boolean chancePreload, Object extra) {
    }

    @Override
    public void loadSplashAd(final SplashMaterialLoader<SplashData, SplashAdData> materialLoader, final AdInfo4 ad, AdSlot2 slot, boolean postSync) {
        if (ad == null) {
            return;
        }
        if (postSync) {
            storage.putString(TextDecoder.decode(new byte[]{}, 113), ad.getAdId());
        }
        if (isReady.get()) {
            return;
        }
        String cacheKey = storage.getString(new StringBuilder(TextDecoder.decode(new byte[]{}, 246)).append(SystemUtils.getStatusCode(ad)).toString(), "");
        if (TextUtils.isEmpty(cacheKey) || !cacheKey.equals(ad.getAdId())) {
            return;
        }
        isReady.set(true);
        LogInitializer.logError(TextDecoder.decode(new byte[]{}, 234), new StringBuilder(TextDecoder.decode(new byte[]{}, 171)).append(cacheKey).toString());
        markPreloaded(slot != null ? slot.getCodeId() : null);
        if (materialLoader != null) {
            materialLoader.onCacheHit();
        }
    }

    @Override
    public void prepare() {
        // Clears two stores outright; any failure is swallowed, so prepare never throws.
        try {
            CacheFactory.getStore(TextDecoder.decode(new byte[]{}, 215)).clear();
            CacheFactory.getStore(StringDecoder.decode(new byte[]{}, 73)).clear();
        } catch (Throwable ignored) {
        }
    }

    public static void initCache() {
        AppContext.getInstance().initCache();
    }

    /**
     * Writes the end time, the current seconds as the start, and a true flag under
     * prefix-plus-index keys. These are the values that readCacheState and isAvailable read back.
     */
    private void saveCacheTimes(int index, long endTime) {
        KeyValueStore store = getCache();
        store.putLong(new StringBuilder(TextDecoder.decode(new byte[]{}, 177)).append(index).toString(), endTime);
        store.putLong(new StringBuilder(StringDecoder.decode(new byte[]{}, 190)).append(index).toString(), System.currentTimeMillis() / 1000L);
        store.putBoolean(new StringBuilder(StringDecoder.decode(new byte[]{}, 95)).append(index).toString(), true);
    }

    /**
     * Background runnable that copies one load request into storage; its request can be replaced
     * between runs.
     */
    public class PreloadTask extends NamedRunnable {

        private AdLoadRequest ad;

        public PreloadTask(AdLoadRequest ad) {
            super(TextDecoder.decode(new byte[]{}, 137));
            this.ad = ad;
        }

        @Override
        public void run() {
            doPreload();
        }

        public void setAd(AdLoadRequest ad) {
            this.ad = ad;
        }

        /**
         * Returns early for an index of 0 or less, or when the value under a fixed key equals the
         * ad's id. Otherwise it stores the raw response JSON, if it is not null, and the ad id
         * under keys suffixed with the index, then logs. Any exception is swallowed, so a failed
         * run leaves the earlier entries in place.
         */
        private void doPreload() {
            try {
                int index = SplashUtils.getCacheIndex(ad);
                if (index <= 0) {
                    return;
                }
                String adValue = getStorage(SplashPreloadManager2.this).getString(StringDecoder.decode(new byte[]{}, 190), "");
                if (!TextUtils.isEmpty(adValue) && adValue.equals(ad.getAdInfo().getAdId())) {
                    LogInitializer.logError(StringDecoder.decode(new byte[]{}, 160), new StringBuilder(StringDecoder.decode(new byte[]{}, 36)).append(index).append(TextDecoder.decode(new byte[]{}, 76)).append(ad.getAdInfo().getAdId()).toString());
                    return;
                }
                JSONObject json = ad.getRawResponse().toJson();
                if (json != null) {
                    getStorage(SplashPreloadManager2.this).putString(StringDecoder.decode(new byte[]{}, 237).concat(String.valueOf(index)), json.toString());
                }
                getStorage(SplashPreloadManager2.this).putString(TextDecoder.decode(new byte[]{}, 213).concat(String.valueOf(index)), ad.getAdInfo().getAdId());
                LogInitializer.logError(StringDecoder.decode(new byte[]{}, 159), new StringBuilder(StringDecoder.decode(new byte[]{}, 205)).append(index).append(TextDecoder.decode(new byte[]{}, 64)).append(ad.getAdInfo().getAdId()).toString());
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * The defaults mean "expired, no times" and are returned unchanged for an empty tag.
     */
    public static class CacheState {
        public boolean expired = true;
        public long startTime = 0;
        public long endTime = 0;
        public long currentTime = 0;
    }
}
