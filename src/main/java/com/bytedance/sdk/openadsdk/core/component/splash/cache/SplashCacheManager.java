/*
 * Keeps splash-ad responses in a CacheStore and tracks, per slot, which cached requests have
 * already been served or claimed. loadSplash records a request and stores its serialized response
 * asynchronously. loadMaterial queries the store for a slot, refuses results already claimed,
 * parses the JSON into a SplashAd2 for the callback, and may then evict it. loadSplashAd claims a
 * request and evicts it. The static maps entries, slotKeys and referenceEntries are shared by all
 * instances and filled only in global splash cache mode 3; reportEvent either drops a request's
 * tracking at once or ties it to a phantom reference that cleanReferences later reaps.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.cache;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.cache2.CacheStore;
import com.bytedance.sdk.openadsdk.core.config.AppSettings;
import com.bytedance.sdk.openadsdk.core.component.splash.control.SplashMaterialLoader;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAd2;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAdData;
import com.bytedance.sdk.openadsdk.core.component.splash.material.model.SplashData;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.ResponseParser;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.logging2.LogInitializer;
import com.bytedance.sdk.openadsdk.core.model.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdLoadRequest;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.utils.StringCodec;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.strings.codec.cipher.StringCipher;
import com.app.text.crypto.StringDecoder;

import org.json.JSONObject;

public class SplashCacheManager extends SplashLoader {
    /**
     * Created once by initCache; volatile so the unsynchronized null checks in reset and the load
     * methods see a fully published instance.
     */
    private volatile CacheStore cache;

    /**
     * Maps each phantom reference made by registerReference to its tracked entry; holding the
     * reference here keeps it reachable, which the JVM requires before it will enqueue it on
     * referenceQueue.
     */
    public static Map<Object, CacheEntry> referenceEntries = new ConcurrentHashMap<>();
    /**
     * Tracked requests keyed by joinKey(slotId, requestId); loadSplash sets status 1, or 2 with
     * preOnly; loadMaterial sets 2 on a hit; loadSplashAd sets 3.
     */
    public static ConcurrentHashMap<String, CacheEntry> entries  = new ConcurrentHashMap<>();
    /**
     * Per slot, the request ids whose entries have status above 1, passed to CacheStore.query with
     * the slot id; lists are CopyOnWriteArrayList so concurrent adds and removes don't break
     * readers.
     */
    public static ConcurrentHashMap<String, List<String>> slotKeys  = new ConcurrentHashMap<>();

    /**
     * Receives the phantom references once their referents are collected; drained only by
     * cleanReferences.
     */
    public static ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();


    /**
     * Static accessor the anonymous runnables use to read the store when they run rather than when
     * they are scheduled.
     */
    public static CacheStore getCache(SplashCacheManager splashCacheManager) {
        return splashCacheManager.cache;
    }

    /**
     * Falls back to mode 1 when no global config exists, so all tracking below, which needs mode
     * 3, is skipped.
     */
    private static int getCacheMode() {
        if (AdConfigManager.getGlobalConfig() == null) {
            return 1;
        }

        return AdConfigManager.getGlobalConfig().getSplashCacheMode();
    }

    /**
     * Runs at the start of loadMaterial so entries whose referents were collected are gone before
     * the slot's keys are read; each polled reference is removed from referenceEntries even when
     * no entry matched, so the map doesn't grow. An exception stops the drain and the rest waits
     * for the next call.
     */
    private void cleanReferences() {
        if (getCacheMode() != 3) {
            return;
        }

        try {
            // Drop the entries whose tracked objects have been garbage collected.
            Reference<?> poll = referenceQueue.poll();
            while(poll != null) {
                CacheEntry entry = referenceEntries.get(poll);
                if (entry != null) {
                    unregisterEntry(entry.slotId, entry.requestId);
                }
                referenceEntries.remove(poll);
                poll = referenceQueue.poll();
            }
        } catch (Exception ignore) {}

    }

    /**
     * Builds the store and logs how long construction took in milliseconds; reset calls it only
     * while holding the lock.
     */
    private void initCache() {
        long begin = System.currentTimeMillis();
        cache = new CacheStore(3);

        long end = System.currentTimeMillis();
        LogInitializer.logError(StringCipher.decode(new byte[]{}, 45), StringCipher.decode(new byte[]{}, 236) + (end - begin));

    }

    /**
     * Makes sure the store exists, then asks it to load; the second null check covers the store
     * still being null after reset.
     */
    @Override
    public void prepare() {
        if (cache == null) {
            reset();
        }

        if (cache != null) {
            cache.load();
        }
    }

    /**
     * Double-checked locking: the outer check avoids locking once the store exists, the inner one
     * keeps two threads that both saw null from each building a store.
     */
    @Override
    public void reset() {
        if (cache == null) {
            synchronized (this) {
                if (cache == null) {
                    initCache();
                }
            }
        }
    }


    /**
     * Skips a null slot, request or ad info, and in mode 3 skips a request already in entries, so
     * repeated calls store it once. The entry is registered synchronously before the write is
     * scheduled, so a duplicate call returns early even while the write is pending. Any throwable
     * is swallowed.
     */
    @Override
    public void loadSplash(final AdLoadRequest adConfig,  final AdSlot2 adSlot, final boolean preOnly) {
        if (adSlot == null) {
            return;
        }

        if (adConfig == null) {
            return;
        }

        if (adConfig.getAdInfo() == null) {
            return;
        }

        if (cache == null) {
            reset();
        }

        try {
            final String slotId = adSlot.getSlotId();
            LogInitializer.logError(StringDecoder.decode(new byte[]{-126, -13, -100, -27}, 103),
                    StringCipher.decode(new byte[]{}, 66) + slotId + StringDecoder.decode(new byte[]{}, 143) + preOnly);

            final AdInfo4 adInfo = adConfig.getAdInfo();
            final String requestId = adInfo.getRequestId();

            final String cacheKey = joinKey(slotId, requestId);
            if (entries.containsKey(cacheKey)) {
                // 已缓存
                return;
            }

            LogInitializer.logError(StringCipher.decode(new byte[]{}, 176),
                    StringCipher.decode(new byte[]{}, 163) + slotId + StringCipher.decode(new byte[]{}, 105) + requestId);
            // preOnly true registers status 2, which also adds the request id to slotKeys; false
            // registers status 1, which stays out of slotKeys.
            registerEntry(cacheKey, slotId, requestId, preOnly ? 2 : 1);

            runAsync(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    long maxSize = SystemUtils.getMaxCacheSize(adInfo);
                    String adSource = StringCodec.encode(adConfig.getRawResponse().toJson().toString());
                    // The raw response JSON is encoded and stored with its cache time, an expiry
                    // converted from seconds to milliseconds (300 s becomes 300000 ms) and the
                    // request id as key, along with the size limit from SystemUtils.
                    CacheStore.CacheResult entry = new CacheStore.CacheResult(adSource, adInfo.getCacheTime(), 1000L * adInfo.getExpireSeconds(), adInfo.getRequestId());
                    CacheStore tempCache = getCache(SplashCacheManager.this);
                    tempCache.put(slotId, entry, false, maxSize);

                    long endTime = System.currentTimeMillis();
                    LogInitializer.logError(StringCipher.decode(new byte[]{}, 184),
                            StringCipher.decode(new byte[]{}, 218) + slotId + StringDecoder.decode(new byte[]{}, 170) + (endTime - startTime));
                }
            });
        } catch (Throwable e) {
        }
    }

    /**
     * Concatenates without a separator; slot "887" with request "r1" gives "887r1".
     */
    private String joinKey(String slotId, String requestId) {
        return slotId + requestId;
    }

    /**
     * Reports through callback: onError on a miss or when the hit is already claimed, onSuccess
     * otherwise. The splash data, if given, is marked with hit cache 0 and load type 1 on each
     * error path. Throwables after the query are swallowed, so the callback may then not be called
     * at all.
     */
    @Override
    public void loadMaterial(final SplashAdData splashAdData, final String slotId, final SplashLoadCallback callback) {
        if (slotId == null) {
            return;
        }

        if (callback == null) {
            return;
        }

        if (cache == null) {
            reset();
        }

        CacheStore.CacheResult result = null;
        try {

            long begin = System.currentTimeMillis();
            // Stale tracking is reaped first so the keys passed to query no longer include
            // requests whose referents are gone.
            cleanReferences();

            List<String> keys = getSlotKeys(slotId);
            LogInitializer.logError(StringDecoder.decode(new byte[]{}, 103),
                    StringDecoder.decode(new byte[]{}, 116) + slotId + StringCipher.decode(new byte[]{}, 27) + (keys == null ? 0 : keys.size()));
            // keys is null when nothing is tracked for the slot.
            result = cache.query(slotId, keys);

            long video = System.currentTimeMillis();
            LogInitializer.logError(StringDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 115) + (video - begin));

            if (result == null) {
                LogInitializer.logError(StringCipher.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 11));
                if (splashAdData != null) {
                    splashAdData.setHitCache(0);
                    splashAdData.setLoadType(1);
                    splashAdData.setFailReason(StringCipher.decode(new byte[]{}, 238));
                }

                callback.onError();
                return;
            }

            // check duplication
            String requestId = result.key;
            final String cacheKey = joinKey(slotId, requestId);
            LogInitializer.logError(StringCipher.decode(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 88) + cacheKey);
            // An entry with status 2 or 3 means the request was already served or claimed, so the
            // hit is refused; status 1 or no entry lets it through, and registering status 2 then
            // blocks a second loadMaterial on the same result.
            CacheEntry entry = entries.get(cacheKey);
            if (entry != null && entry.status > 1) {
                LogInitializer.logError(StringCipher.decode(new byte[]{}, 159), StringCipher.decode(new byte[]{}, 155));
                if (splashAdData != null) {
                    splashAdData.setHitCache(0);
                    splashAdData.setLoadType(1);
                    splashAdData.setFailReason(StringCipher.decode(new byte[]{}, 135));
                }

                callback.onError();
                return;
            }
            registerEntry(cacheKey, slotId, requestId, 2);

            // The stored content is decoded back to the response JSON written by loadSplash and
            // parsed; only the first ad of the response becomes the splash's ad info.
            JSONObject jsonObject = new JSONObject(StringCodec.decode(result.content));
            AdResponse adResponse = ResponseParser.Parser.parse(jsonObject).adResponse;
            SplashAd2 splashAd = new SplashAd2(adResponse,true);
            AdInfo4 info = null;
            if (adResponse != null && adResponse.getAds() != null && !adResponse.getAds().isEmpty()) {
                info = (AdInfo4) adResponse.getAds().get(0);
            }

            if (info != null) {
                splashAd.setAdInfo(info);
            }


            LogInitializer.logError(StringCipher.decode(new byte[]{}, 34),
                    StringDecoder.decode(new byte[]{}, 163) + slotId + StringCipher.decode(new byte[]{}, 213) + requestId);
            // A live status of 3 turns the result into null, so onSuccess is called with no ad.
            if (LiveManager.getInstance().getLiveStatus(info) == 3) {
                splashAd.setAdInfo(null);
                splashAd = null;
            }

            callback.onSuccess(splashAd);

        } catch (Throwable ignore) {
        }

        // When the flag is off, the result is evicted from the store asynchronously; by then the
        // callback has already run. The error paths return early and never reach this.
        boolean useReference = AppSettings.getInstance().isBooleanFlag();
        LogInitializer.logError(StringCipher.decode(new byte[]{}, 4), StringDecoder.decode(new byte[]{}, 105) + useReference);
        if (!useReference) {
            final CacheStore.CacheResult resultCopy = result;
            runAsync(new Runnable() {
                @Override
                public void run() {

                    try {
                        long startTime = System.currentTimeMillis();
                        CacheStore cacheStore = getCache(SplashCacheManager.this);
                        cacheStore.remove(slotId, resultCopy.key);

                        long endTime = System.currentTimeMillis();
                        LogInitializer.logError(StringDecoder.decode(new byte[]{}, 66),
                                StringCipher.decode(new byte[]{}, 139) + slotId + StringDecoder.decode(new byte[]{}, 91) + resultCopy.key
                                + StringCipher.decode(new byte[]{}, 163) + (endTime - startTime));
                    } catch (Exception e) {

                    }

                }
            });
        }

    }

    /**
     * Only the first call per instance proceeds past the inherited isReady flag; later calls, like
     * calls with a null ad info or slot, return without onComplete. The first call registers
     * status 3, which makes loadMaterial refuse the request, evicts it asynchronously, and then
     * calls onComplete even if a throwable was swallowed.
     */
    @Override
    public void loadSplashAd(final SplashMaterialLoader<SplashData, SplashAdData> callback, final AdInfo4 adInfo, final AdSlot2 adSlot, boolean preOnly) {
        if (adInfo == null) {
            return;
        }

        if (adSlot == null) {
            return;
        }

        if (cache == null) {
            reset();
        }

        try {
            LogInitializer.logError(StringDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 239));

            final String slotId = adSlot.getSlotId();
            final String requestId = adInfo.getRequestId();

            final String cacheKey = joinKey(slotId, requestId);

            if (isReady.get()) {
                LogInitializer.logError(StringCipher.decode(new byte[]{}, 93), StringCipher.decode(new byte[]{}, 5));
                return;
            }

            isReady.set(true);

            registerEntry(cacheKey, slotId, requestId, 3);

            LogInitializer.logError(StringCipher.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 232));
            runAsync(new Runnable() {
                @Override
                public void run() {

                    try {
                        long startTime = System.currentTimeMillis();
                        CacheStore cacheStore = getCache(SplashCacheManager.this);
                        cacheStore.remove(slotId, adInfo.getRequestId());

                        long endTime = System.currentTimeMillis();
                        LogInitializer.logError(StringCipher.decode(new byte[]{}, 7),
                                StringCipher.decode(new byte[]{}, 77) + slotId + StringCipher.decode(new byte[]{}, 69) + (endTime - startTime));
                    } catch (Throwable e) {

                    }

                }
            });


        } catch (Throwable ignored) {}

        if (callback != null) {
            callback.onComplete();
        }
    }




    /**
     * Acts only in cache mode 3 with both ids non-empty. A deferred event that keeps the cache
     * ties the entry's lifetime to referent through a phantom reference, so it is dropped once
     * referent is collected; any other combination drops the entry and its slot key at once.
     * Neither branch touches the store.
     */
    @Override
    public void reportEvent(String slotId, final String requestId, boolean isDefer, boolean removeCache, Object referent) {

        int cacheMode = getCacheMode();
        if (cacheMode != 3) {
            return;
        }

        if (TextUtils.isEmpty(requestId) || TextUtils.isEmpty(slotId)) {
            return;
        }



        if (!removeCache && isDefer) {
            registerReference(referent, slotId, requestId);
        } else {
            unregisterEntry(slotId, requestId);
        }
    }

    /**
     * Runs command on TaskExecutor when it reports async mode, otherwise inline, so in sync mode
     * the store writes and removals finish before the caller returns.
     */
    private void runAsync(final Runnable command) {
        if (TaskExecutor.isAsync()) {
            TaskExecutor.execute(new NamedRunnable(""){

                @Override
                public void run() {
                    command.run();
                }
            });
        } else {
            command.run();
        }
    }

    /**
     * Returns the live shared list, or null when the slot has nothing tracked.
     */
    private List<String> getSlotKeys(String slotId) {
        List<String> list = slotKeys.get(slotId);
        LogInitializer.logError(StringCipher.decode(new byte[]{}, 82), StringCipher.decode(new byte[]{}, 98) + (list == null ? 0 : list.size()));
        return list;
    }

    /**
     * Does nothing outside mode 3. Otherwise overwrites any entry for the key with the new status;
     * only statuses above 1 add the id to the slot's list, skipping ids already present. Example:
     * loadSplash without preOnly records status 1 only, and a later loadMaterial hit adds the id
     * with status 2.
     */
    private void registerEntry(String cacheKey, String slotId, String requestId, int status) {
        int cacheMode = getCacheMode();
        LogInitializer.logError(StringCipher.decode(new byte[]{}, 29),
                StringDecoder.decode(new byte[]{}, 250) + slotId + StringDecoder.decode(new byte[]{}, 255) + status
                + StringCipher.decode(new byte[]{}, 240) + cacheMode);
        if (cacheMode != 3) {
            return;
        }

        entries.put(cacheKey, new CacheEntry(requestId, status, slotId));

        if (status <= 1) {
            LogInitializer.logError(StringDecoder.decode(new byte[]{}, 43), StringDecoder.decode(new byte[]{}, 213));
            return;
        }

        List<String> keys = slotKeys.get(slotId);
        LogInitializer.logError(StringDecoder.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 30) + (keys == null ? 0 : keys.size()));
        if (keys == null) {
            keys = new CopyOnWriteArrayList<>();
            keys.add(requestId);
        } else {
            if (keys.contains(requestId)) {
                return;
            }
            keys.add(requestId);
        }
        LogInitializer.logError(StringCipher.decode(new byte[]{}, 167), StringCipher.decode(new byte[]{}, 168) + keys.size());

        // Needed to publish a newly created list; for an existing list it puts back the same
        // object.
        slotKeys.put(slotId, keys);
    }

    /**
     * Registers nothing without a tracked entry or a non-null object. A phantom reference never
     * returns its referent, so it only signals collection through referenceQueue.
     */
    private void registerReference(Object obj, String slotId, String requestId) {
        try {
            CacheEntry entry = entries.get(joinKey(slotId, requestId));
            if (entry == null) {
                return;
            }

            if (obj == null) {
                return;
            }

            PhantomReference<Object> reference = new PhantomReference<>(obj, referenceQueue);
            LogInitializer.logError(StringDecoder.decode(new byte[]{}, 101),
                    entry.slotId + StringCipher.decode(new byte[]{}, 101) + entry.requestId + StringDecoder.decode(new byte[]{}, 223));

            referenceEntries.put(reference, entry);
        } catch (Exception ignore) {
        }
    }

    /**
     * Removes the combined key from entries and the id from the slot's list; an emptied list stays
     * in slotKeys, and an unknown id is a no-op.
     */
    private void unregisterEntry(String slotId, String requestId) {
        entries.remove(joinKey(slotId, requestId));
        List<String> keys = slotKeys.get(slotId);
        LogInitializer.logError(StringDecoder.decode(new byte[]{}, 149), StringCipher.decode(new byte[]{}, 174) + (keys == null ? 0 : keys.size()));
        if (keys == null) {
            return;
        }

        LogInitializer.logError(StringCipher.decode(new byte[]{}, 63), StringCipher.decode(new byte[]{}, 30) + requestId);
        keys.remove(requestId);
        slotKeys.put(slotId, keys);
    }
}
