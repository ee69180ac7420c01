/*
 * Caches ad info for one cache id through CacheManager and ties entries to the lifetime of objects
 * the caller supplies. attach registers a PhantomReference for such an object in the shared static
 * queue and records the slot key and uuid in entries. A later remove call drains that queue and
 * disables the matching entries before clearing the key. refresh, prepare and put act only when
 * the slot has no extra data; they fill in a default expiry and schedule their CacheManager work
 * on VideoPlayer.execute. Bits of the config's sort order decide whether prepare (bit 0) and
 * attach (bit 1) save at all.
 */
package com.bytedance.sdk.openadsdk.core.cache.memory;

import android.text.TextUtils;

import com.codec.strings.util.StringDecoder;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.cache2.CacheManager;
import com.bytedance.sdk.openadsdk.core.cache.CacheStore;
import com.bytedance.sdk.openadsdk.core.cache.config.CacheConfigProvider;
import com.bytedance.sdk.openadsdk.core.model.AdConfigManager.AdSlotConfig;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.playback.VideoPlayer;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import textcodec.runtime.internal.strings.codec.TextDecoder;

public class ReferenceCache implements CacheHandler {
    /**
     * Static, so one queue collects references from every ReferenceCache instance; a reference is
     * enqueued once its referent becomes phantom reachable.
     */
    public static ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    /**
     * Maps each PhantomReference created in attach to the slot key and uuid it guards; it is
     * written inside the scheduled runnable and read in remove on the caller's thread.
     */
    public Map<Object, ReferenceHolder> entries = new ConcurrentHashMap<>();
    private int cacheId;

    public ReferenceCache(int cacheId) {
        this.cacheId = cacheId;
    }

    public static int getCacheId(ReferenceCache cache) {
        return cache.cacheId;
    }

    @Override
    public void refresh(final AdSlot2 adSlot, final AdInfo4 info) {
        // Null or empty extra data is required; otherwise refresh does nothing, not even the
        // expiry default.
        if (TextUtils.isEmpty(adSlot.getExtraData())) {
            if (info.getExpireTime() <= 0L) {
                // Default expiry: now + 10,500,000 ms, stored in seconds
                info.setExpireTime((System.currentTimeMillis() + 10500000L) / 1000L);
            }

            VideoPlayer.execute(new NamedRunnable(StringDecoder.decode(new byte[0], 214)) {
                @Override
                public void run() {
                    System.currentTimeMillis();
                    // Disables the entry, identified by slot key and uuid, rather than removing
                    // it.
                    CacheManager.forType(ReferenceCache.getCacheId(ReferenceCache.this)).setEnabledByKey(adSlot.getSlotKey(), info.getUuid(), false);
                    System.currentTimeMillis();
                }
            });
        }
    }

    @Override
    public void prepare(final AdSlot2 adSlot, final AdInfo4 info) {
        if (TextUtils.isEmpty(adSlot.getExtraData())) {
            if (info.getExpireTime() <= 0L) {
                info.setExpireTime((System.currentTimeMillis() + 10500000L) / 1000L);
            }

            VideoPlayer.execute(new NamedRunnable(TextDecoder.decode(new byte[0], 208)) {
                @Override
                public void run() {
                    System.currentTimeMillis();
                    AdSlotConfig config = CacheConfigProvider.get(ReferenceCache.getCacheId(ReferenceCache.this));
                    // A missing config counts as 0, so nothing is saved. For example, order 3
                    // saves both here and in attach, while order 2 saves only in attach.
                    int order = config != null ? config.getSortOrder() : 0;
                    // Bit 0 of the config flags enables saving here
                    if ((order & 1) == 1) {
                        CacheManager.forType(ReferenceCache.getCacheId(ReferenceCache.this)).saveAd(adSlot, info, false);
                        System.currentTimeMillis();
                    }

                }
            });
        }
    }

    @Override
    public void put(final AdSlot2 adSlot, final AdInfo4 info) {
        if (TextUtils.isEmpty(adSlot.getExtraData())) {
            if (info.getExpireTime() <= 0L) {
                info.setExpireTime((System.currentTimeMillis() + 10500000L) / 1000L);
            }

            VideoPlayer.execute(new NamedRunnable(StringDecoder.decode(new byte[0], 180)) {
                @Override
                public void run() {
                    System.currentTimeMillis();
                    CacheManager.forType(ReferenceCache.getCacheId(ReferenceCache.this)).saveAd(adSlot, info, false);
                    System.currentTimeMillis();
                }
            });
        }
    }

    @Override
    public void remove(String key) {
        System.currentTimeMillis();

        // Disable entries whose owning objects have been collected
        for (Reference reference = referenceQueue.poll(); reference != null; reference = referenceQueue.poll()) {
            ReferenceHolder holder = this.entries.get(reference);
            if (holder != null) {
                CacheManager.forType(this.cacheId).setEnabledByKey(holder.key, holder.value, false);
            }
        }

        // Runs after the queue drain: it first clears by prefix, then removes the exact key.
        CacheManager.forType(this.cacheId).clearPrefix(key);
        System.currentTimeMillis();
        CacheManager.forType(this.cacheId).removeKey(key);
        System.currentTimeMillis();
    }

    @Override
    public AdInfo4 get(String key, long timestamp) {
        AdSlotConfig config = CacheConfigProvider.get(this.cacheId);
        System.currentTimeMillis();
        AdInfo4 info = CacheManager.forType(this.cacheId).loadAd(key, true, timestamp);
        // With no config, or when nothing loads, the info is returned untouched. An eligible info
        // is removed by uuid but is still returned to the caller.
        if (info != null && config != null) {
            try {
                if (config.isEligible(info)) {
                    CacheManager.forType(this.cacheId).removeByKey(key, info.getUuid());
                }
            } catch (Exception e) {
                // An exception from isEligible or removeByKey is logged, and the loaded info is
                // still returned.
                Logger2.log(StringDecoder.decode(new byte[0], 211), StringDecoder.decode(new byte[0], 143));
            }
        }

        System.currentTimeMillis();
        return info;
    }

    @Override
    public void attach(final AdSlot2 adSlot, final AdInfo4 info, final Object reference, final boolean load) {
        final String key = adSlot.getSlotKey();
        VideoPlayer.execute(new NamedRunnable(StringDecoder.decode(new byte[0], 250)) {
            @Override
            public void run() {
                AdSlotConfig config = CacheConfigProvider.get(ReferenceCache.getCacheId(ReferenceCache.this));
                if (config != null) {
                    try {
                        // An eligible info ends the task early, with no phantom tracking and no
                        // save.
                        if (config.isEligible(info)) {
                            return;
                        }
                    } catch (Exception e) {
                        // After a logged failure, the task carries on as if the info were not
                        // eligible.
                        Logger2.log(TextDecoder.decode(new byte[0], 8), TextDecoder.decode(new byte[0], 214));
                    }
                }

                System.currentTimeMillis();
                // Track the owner so its entry can be disabled once it is collected
                if (info.getTimestamp() != 0L) {
                    // The phantom reference itself is the map key, and holding it in entries keeps
                    // it reachable so the queue can hand it back later.
                    PhantomReference<Object> phantom = new PhantomReference<>(reference, ReferenceCache.referenceQueue);
                    ReferenceHolder holder = new ReferenceHolder(key, info.getUuid());
                    ReferenceCache.this.entries.put(phantom, holder);
                }

                // A true load flag skips the save, though the tracking above still happens.
                if (!load) {
                    int order = config != null ? config.getSortOrder() : 0;
                    // Bit 1 of the config flags enables saving here
                    if ((order & 2) == 2) {
                        // Passes true to saveAd, whereas put and prepare pass false.
                        CacheManager.forType(ReferenceCache.getCacheId(ReferenceCache.this)).saveAd(adSlot, info, true);
                        System.currentTimeMillis();
                    }
                }
            }
        });
    }

    @Override
    public void save(final String key, final AdInfo4 info) {
        // Removal by key and uuid is scheduled, while the CacheStore update below runs on the
        // calling thread, so the update can finish before the removal does.
        VideoPlayer.execute(new NamedRunnable(StringDecoder.decode(new byte[0], 255)) {
            @Override
            public void run() {
                System.currentTimeMillis();
                CacheManager.forType(ReferenceCache.getCacheId(ReferenceCache.this)).removeByKey(key, info.getUuid());
                System.currentTimeMillis();
            }
        });
        AdSlotConfig config = CacheConfigProvider.get(this.cacheId);
        if (config != null) {
            CacheStore.forKey(key, config.getRequestConfig()).update(config.getRequestConfig());
        }

    }

    @Override
    public boolean isAvailable(String key) {
        return true;
    }

    /**
     * Pairs the slot key with the ad's uuid so remove can disable that exact entry once its owner
     * is collected.
     */
    public static class ReferenceHolder {
        public String key;
        public String value;

        public ReferenceHolder(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
