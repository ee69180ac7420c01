/*
 * Keeps per-code-id integer counters in a shared key-value store, each key made of a decoded
 * prefix followed by the code id. isUnderLimit reads a counter and compares it with 5, increment
 * writes the value it read plus one, and resetKey writes zero. reset sends a report first and then
 * zeroes the counter. The store is fetched on first use by ensureCache, and while it is null reads
 * give 0 and writes are skipped.
 */
package com.bytedance.sdk.openadsdk.core.live.cy;

import android.util.SparseArray;

import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;

import java.util.function.Function;

import app.text.crypto.codec.impl.StringDecoder;

/**
 * 按代码位记录计数的本地缓存
 */
public class FrequencyCache {

    /**
     * Shared store, null until ensureCache gets it from CacheFactory; it stays null if the factory
     * returns null, so every method that uses it re-checks it.
     */
    private static KeyValueStore cache = null;

    /**
     *
     * @param codeId 代码位
     * @return false，表示计数已达到 5 次上限
     */
    public static boolean isUnderLimit(String codeId) {
        int currentValue = 0;

        ensureCache();

        if (cache != null) {
            // A missing key defaults to 0, so a code id that was never counted is under the limit.
            currentValue = cache.getInt(com.strings.codec.util.StringDecoder.decode(new byte[]{}, 212) + codeId, 0);
        }

        // Values 0 through 4 pass; a stored 5 returns false.
        return currentValue < 5;
    }

    public static void reset(String codeId) {
        // report catches its own errors, so the counter is zeroed even if reporting fails.
        report();

        resetKey(codeId);
    }

    private static void ensureCache() {
        // Fetches only while null, so later calls reuse the first non-null store.
        if (null == cache)
            cache = CacheFactory.getStore(com.strings.codec.util.StringDecoder.decode(new byte[]{}, 237));
    }

    /**
     * 计数加一
     * @param codeId 代码位
     */
    public static void increment(String codeId) {
        ensureCache(); // 确保 cache 已经获取

        try {
            if (cache != null) {
                // An absent key reads as 0, so the value written is 1.
                int cacheValue = cache.getInt(com.strings.codec.util.StringDecoder.decode(new byte[]{}, 98) + codeId, 0);
                cache.putInt(StringDecoder.decode(new byte[]{}, 17) + codeId, cacheValue + 1);
            }
        } catch (Throwable e) {
            // Store errors are logged instead of thrown, so callers never see the failure.
            Logger2.logThrowable(e);
        }
    }

    /**
     * 计数清零
     * @param codeId 需要被清除的代码位
     */
    public static void resetKey(String codeId) {
        ensureCache(); // 确保 cache 已经获取

        try {
            if (cache != null) {
                cache.putInt(com.strings.codec.util.StringDecoder.decode(new byte[]{}, 118) + codeId, 0);
            }
        } catch (Throwable e) {
            Logger2.logThrowable(e);
        }
    }

    public static void report() {
        try {
            // Function slot 4 from the SDK manager; when it is absent the report is skipped.
            Function<SparseArray<Object>, Object> f = AdSdkManager.get().getFunction(4);
            if (f != null) {
                // Builds a request of type 100 with a Void result and one decoded string at index
                // 0.
                f.apply(AdRequestFactory.create()
                        .type(100)
                        .resultType(Void.class)
                        .put(0, com.strings.codec.util.StringDecoder.decode(new byte[]{}, 21))
                        .build());
            }
        } catch (Throwable e) {
            Logger2.logThrowable(e);
        }
    }
}
