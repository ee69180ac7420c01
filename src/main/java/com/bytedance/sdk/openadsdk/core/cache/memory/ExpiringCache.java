/*
 * Stores ad info for one cache id through CacheManager.forType, looked up again in every method
 * with the id fixed at construction. put fills in a default expiry and hands the save to
 * VideoPlayer.execute. get reads directly and leaves the entry in place. save schedules removal of
 * the entry matching the info's uuid through VideoPlayer.submit, and remove clears by key prefix.
 * refresh, prepare and attach do nothing.
 */
package com.bytedance.sdk.openadsdk.core.cache.memory;

import com.codec.strings.util.StringDecoder;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.cache2.CacheManager;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.playback.VideoPlayer;

import textcodec.runtime.internal.strings.codec.TextDecoder;

public class ExpiringCache implements CacheHandler {
    private final int cacheId;

    public ExpiringCache(int cacheId) {
        this.cacheId = cacheId;
    }

    /**
     * Static accessor the anonymous runnables use to read the id of their enclosing cache.
     */
    public static int getCacheId(ExpiringCache cache) {
        return cache.cacheId;
    }

    @Override
    public void remove(String key) {
        CacheManager.forType(this.cacheId).clearPrefix(key);
    }

    @Override
    public void put(final AdSlot2 adSlot, final AdInfo4 info) {
        // Zero or negative means unset; for example, now = 1,000,000,000,000 ms gives
        // 1,000,010,500 seconds, which is 175 minutes ahead.
        if (info.getExpireTime() <= 0L) {
            // Default expiry: now + 10,500,000 ms, stored in seconds
            info.setExpireTime((System.currentTimeMillis() + 10500000L) / 1000L);
        }

        VideoPlayer.execute(new NamedRunnable(StringDecoder.decode(new byte[0], 48)) {
            @Override
            public void run() {
                CacheManager.forType(ExpiringCache.getCacheId(ExpiringCache.this)).saveAd(adSlot, info, false);
            }
        });
    }

    @Override
    public AdInfo4 get(String key, long timestamp) {
        // Passes false to loadAd and issues no removal afterwards, unlike SimpleCache.get.
        AdInfo4 info = CacheManager.forType(this.cacheId).loadAd(key, false, timestamp);
        return info;
    }

    @Override
    public void save(final String key, final AdInfo4 info) {
        VideoPlayer.submit(new NamedRunnable(TextDecoder.decode(new byte[0], 22)) {
            @Override
            public void run() {
                CacheManager.forType(ExpiringCache.getCacheId(ExpiringCache.this)).removeByKey(key, info.getUuid());
            }
        });
    }

    @Override
    public void refresh(AdSlot2 adSlot, AdInfo4 info) {
    }

    @Override
    public void prepare(AdSlot2 adSlot, AdInfo4 info) {
    }

    @Override
    public void attach(AdSlot2 adSlot, AdInfo4 info, Object reference, boolean load) {
    }

    @Override
    public boolean isAvailable(String key) {
        return true;
    }
}
