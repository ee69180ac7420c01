/*
 * Reads encoded bytes for the cache key from the loader's image cache for this config, which other
 * steps fill when the config has a count limit. A hit goes to ByteResultStep with no response; a
 * miss falls through to CacheLookupStep.
 */
package com.bytedance.sdk.component.pipeline;

import com.bytedance.sdk.component.image.ImageLoaderManager;
import com.bytedance.sdk.component.image.core.RenderParams;

import app.text.crypto.StringDecoder;

/**
 * 磁盘缓存检查步骤。
 * 在位图缓存未命中后，检查磁盘缓存中是否存在命中结果。
 */
public class DiskCacheStep extends Step {
    @Override
    public void process(RenderParams params) {
        ImageLoaderManager loader = params.getLoader();
        byte[] cacheValue = loader.obtainImageCache(params.getCacheConfig()).get(params.getCacheKey());
        if (cacheValue == null) {
            params.setStep(new CacheLookupStep());
        } else {
            params.setStep(new ByteResultStep(cacheValue, null));
        }
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 38);
    }
}
