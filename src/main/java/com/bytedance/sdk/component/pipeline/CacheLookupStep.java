/*
 * Looks up the encoded bytes for the request's cache key in byte stores supplied by the loader. A
 * hit moves to ByteResultStep with no response. When the config has a count limit, a hit also
 * copies the bytes into the image cache that DiskCacheStep reads. A miss moves to
 * NetworkFetchStep. Whether one store or all stores are searched follows the same skip-memory or
 * available-config rule as BitmapCacheStep.
 */
package com.bytedance.sdk.component.pipeline;

import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.CacheStore;
import com.bytedance.sdk.component.image.core.RenderParams;
import com.codec.text.util.StringDecoder;

import java.util.Collection;

/**
 * 内存缓存检查步骤。
 * 检查内存缓存中是否存在命中结果，命中且启用磁盘缓存时同时写入磁盘缓存。
 */
public class CacheLookupStep extends Step {
    /**
     * Reads only the store obtained for this config, and returns null when the loader gives no
     * store.
     */
    private byte[] loadFromStore(RenderParams params, String cacheKey) {
        CacheStore cache = params.getLoader().obtainRequest(params.getCacheConfig());
        if (cache == null) {
            return null;
        }
        byte[] bytes = (byte[]) cache.get(cacheKey);
        return bytes;
    }

    @Override
    public void process(RenderParams params) {
        byte[] bytes = null;
        String key = params.getCacheKey();
        CacheConfig config = params.getCacheConfig();
        if (params.isSkipMemory() || config.isAvailable()) {
            bytes = loadFromDownloaders(params, key);
        } else {
            bytes = loadFromStore(params, key);
        }
        if (bytes == null) {
            params.setStep(new NetworkFetchStep());
        } else {
            params.setStep(new ByteResultStep(bytes, null));
            // Copying into the image cache lets a later request with the same key hit in
            // DiskCacheStep before reaching this step.
            if (config.hasCountLimit()) {
                params.getLoader().obtainImageCache(config).put(key, bytes);
            }
        }
    }

    /**
     * Scans every store the loader lists and returns the first hit; a null collection, or misses
     * in all stores, yield null.
     */
    private byte[] loadFromDownloaders(RenderParams params, String key) {
        params.getLoader().obtainRequest(params.getCacheConfig());
        Collection<CacheStore> engines =
                params.getLoader().getRequests();
        if (engines == null) {
            return null;
        }
        byte[] bytes = null;
        for (CacheStore getter : engines) {
            bytes = (byte[]) getter.get(key);
            if (bytes != null) {
                return bytes;
            }
        }
        return bytes;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 127);
    }
}
