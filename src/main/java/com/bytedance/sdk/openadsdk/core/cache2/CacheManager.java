/*
 * Keeps one shared cache front-end per ad type over a CacheStore, turning AdInfo4 objects into
 * encoded JSON strings on save and parsing them back on load. Saving drops null input and ads
 * whose extra JSON carries the disabled flag 1, then stores the ad under its slot id with creation
 * time, expiry, uuid and a three-hour time slot. Loading reverses the encoding, re-parses the JSON
 * and stamps the cached metadata back onto the new AdInfo4. The remaining methods pass straight to
 * the store, some guarding against empty arguments first.
 */
package com.bytedance.sdk.openadsdk.core.cache2;

import android.text.TextUtils;

import app.text.crypto.StringDecoder;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.cache2.CacheStore.CacheResult;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.codec.text.util.TextDecoder;

import org.json.JSONObject;

public class CacheManager {

    /**
     * All four instances are built when the class loads, and forType hands out only these, so
     * every caller of a given type shares one CacheStore.
     */
    private static final CacheManager cache7 = new CacheManager(7);
    private static final CacheManager cache8 = new CacheManager(8);
    private static final CacheManager cache3 = new CacheManager(3);
    private static final CacheManager cache0 = new CacheManager(0);
    private final CacheStore store;

    private CacheManager(int type) {
        this.store = new CacheStore(type);
    }

    /**
     * Only 7, 8 and 3 have their own cache; any other value, for example forType(5) or
     * forType(-1), falls through to the type-0 instance.
     */
    public static CacheManager forType(int type) {
        switch (type) {
            case 7:
                return cache7;
            case 8:
                return cache8;
            case 3:
                return cache3;
            default:
                return cache0;
        }
    }

    /**
     * A null ad is unusable; an ad with no extra JSON reads the flag as 0 and is usable; only a
     * flag value of exactly 1 rejects it, so 2 is still usable.
     */
    public static boolean isUsable(AdInfo4 adinfo) {
        if (adinfo == null) {
            return false;
        }
        int disabled = null != adinfo.getExtraJson() ? adinfo.getExtraJson().optInt(TextDecoder.decode(new byte[]{}, 90)) : 0;
        return disabled != 1;
    }

    public void removeKey(String key) {
        store.removeKey(key);
    }

    public void clearPrefix(String key) {
        store.clearPrefix(key);
    }

    /**
     * Null slot or ad, or an extra-JSON flag equal to 1, returns without writing anything.
     */
    public void saveAd(AdSlot2 adSlot, AdInfo4 adInfo, boolean isHotSplash) {
        if (adSlot == null || adInfo == null) {
            return;
        }
        int disabled = null != adInfo.getExtraJson() ? adInfo.getExtraJson().optInt(StringDecoder.decode(new byte[]{}, 71)) : 0;
        if (disabled == 1) {
            return;
        }

        //缓存起来
        String key = adSlot.getSlotId();

        String value = com.bytedance.sdk.component.utils.ContentCodec.encode(adInfo.toJson().toString());
        // current three-hour slot plus the ad's own offset
        long hotsSplashTimeMills = System.currentTimeMillis() / 1000 / 60 / 60 / 3 + SystemUtils.getTimeSlotOffset(adInfo);

        // The ad's expire time is multiplied by 1000 because EntryCache.isExpired compares
        // expiresAt with System.currentTimeMillis(), so 1,700,000,000 seconds becomes
        // 1,700,000,000,000 ms.
        CacheResult cacheResult = new CacheResult(value, adInfo.getCreateTime(), adInfo.getExpireTime() * 1000L, adInfo.getUuid());

        // The slot value counts whole three-hour periods since the epoch, so at 21,600,000 ms (six
        // hours) the base is 2, before the ad's offset is added.
        store.save(key, cacheResult, isHotSplash, hotsSplashTimeMills);
    }

    /**
     * Returns null when the store has no matching entry or when decoding or parsing fails; any
     * exception from the JSON or AdParser is swallowed.
     */
    public AdInfo4 loadAd(String key, boolean isHotSplash, long begionTime) {
        System.currentTimeMillis();
        CacheResult cacheResult = store.load(key, isHotSplash, begionTime);
        if (cacheResult == null) {
            System.currentTimeMillis();
            return null;
        }
        System.currentTimeMillis();
        String value = com.bytedance.sdk.component.utils.ContentCodec.decode(cacheResult.content);
        try {
            JSONObject adObj = new JSONObject(value);
            AdInfo4 adInfo = AdParser.parse(adObj);
            adInfo.setFromCache(true);
            adInfo.setSourceType(  101);
            // Creation time and uuid come from the cache record rather than the parsed JSON, so a
            // reloaded ad reports when it was cached and under which entry id.
            adInfo.setCreateTime(cacheResult.createdAt);
            adInfo.setUuid(cacheResult.key);
            return adInfo;
        } catch (Exception ignored) {

        }
        return null;
    }

    public void remove(String key) {
        store.remove(key);
    }

    /**
     * Removes the cached entries under the given key whose id matches.
     *
     * @param countKey 缓存key
     * @param zg       entry id
     */
    public void removeByKey(String countKey, String zg) {
        // An empty or null key or id makes this a no-op, so the store is never asked to match
        // against an empty id.
        if (TextUtils.isEmpty(countKey) || TextUtils.isEmpty(zg)) {
            return;
        }
        store.removeByKey(countKey, zg);
    }

    /**
     * Updates the flag of the cached entries under the given key whose id matches.
     *
     * @param countKey 缓存key
     * @param zg       entry id
     * @param enabled  new flag value
     */
    public void setEnabledByKey(String countKey, String zg, boolean enabled) {
        // Same guard as removeByKey: empty arguments leave every cached flag unchanged.
        if (TextUtils.isEmpty(countKey) || TextUtils.isEmpty(zg)) {
            return;
        }
        store.setEnabledByKey(countKey, zg, enabled);
    }

    public void clear() {
        store.clear();
    }
}
