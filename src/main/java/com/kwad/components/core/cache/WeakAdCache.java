/*
 * Tracks ad objects that are currently alive, keyed by position id and ad id. It holds them
 * through weak references, so the map does not stop them from being garbage collected. add
 * registers any object that implements AdInternalApi, and remove drops the key for a template.
 * contains lets LocalCacheStrategy skip cached records whose ad object is still held somewhere
 * else.
 */
package com.kwad.components.core.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.core.internal.api.AdInternalApi;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.protect.strings.codec.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

import protect.strings.runtime.codec.impl.StringDecrypter;

/**
 * 广告对象的弱引用缓存
 */
public class WeakAdCache {

    /**
     * Builds the key from a template; it must give the same string as recordKey for the same ad,
     * otherwise contains cannot find the entry.
     */
    private static String templateKey(@NonNull AdTemplate adTemplate) {
        long posId = AdTemplateHelper.getPosId(adTemplate);
        return posId + StringDecrypter.decrypt(new byte[]{}, 32) + AdTemplateHelper.getAdId(adTemplate);
    }

    @NonNull
    private static String recordKey(@NonNull CacheRecord cacheRecord) {
        String posId = cacheRecord.getPosId();
        String adId = cacheRecord.getAdId();
        return posId + StringDecrypter.decrypt(new byte[]{}, 80) + adId;
    }

    /**
     * Created lazily with double-checked locking on this volatile field.
     */
    private static volatile WeakAdCache INSTANCE;

    @NonNull
    public static WeakAdCache getInstance() {
        if (INSTANCE == null) {
            synchronized (WeakAdCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WeakAdCache();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Entries are not removed when their object is collected; contains treats a cleared reference
     * as absent.
     */
    private ConcurrentHashMap<String, WeakReference<Object>> cache = new ConcurrentHashMap<>();

    public final boolean contains(@NonNull CacheRecord cacheRecord) {
        String recordKey = recordKey(cacheRecord);
        LogManager.d(StringDecrypter.decrypt(new byte[]{}, 249), StringDecrypter.decrypt(new byte[]{}, 193) + recordKey);
        if (!cache.containsKey(recordKey)) {
            return false;
        }
        @Nullable WeakReference<Object> weakReference = cache.get(recordKey);
        // The entry can disappear between containsKey and get, so both a null reference and a
        // cleared one count as not alive.
        boolean alive = weakReference != null && weakReference.get() != null;
        if (alive) {
            LogManager.d(StringDecrypter.decrypt(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 98) + weakReference.get());
        }
        return alive;
    }

    /**
     * Objects of other types are ignored, and a second object with the same key replaces the
     * first.
     */
    public final void add(Object object) {
        if (object instanceof AdInternalApi) {
            String key = templateKey(((AdInternalApi) object).getAdTemplate());
            cache.put(key, new WeakReference<>(object));
        }
    }

    public final void remove(AdTemplate adTemplate) {
        String key = templateKey(adTemplate);
        cache.remove((Object) key);
    }

}
