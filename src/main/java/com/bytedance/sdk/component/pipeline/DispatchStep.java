/*
 * Chooses where a request's lookup starts, testing the CacheConfig flags in a fixed order. The
 * clean flag starts at BitmapCacheStep; failing that, the size flag starts at CacheLookupStep.
 * With neither flag set, or with a null config, the request goes straight to NetworkFetchStep.
 */
package com.bytedance.sdk.component.pipeline;

import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.core.RenderParams;

import app.text.crypto.StringDecoder;

/**
 * 按配置分发缓存策略步骤。
 * 根据 CacheConfig 决定走哪条缓存路径：位图缓存 → 内存缓存 → 网络获取。
 */
public class DispatchStep extends Step {
    @Override
    public void process(RenderParams params) {
        CacheConfig config = params.getCacheConfig();
        if (config != null) {
            if (config.isCleanEnabled()) {
                params.setStep(new BitmapCacheStep());
            } else if (config.isSizeEnabled()) {
                params.setStep(new CacheLookupStep());
            } else {
                params.setStep(new NetworkFetchStep());
            }
        } else {
            params.setStep(new NetworkFetchStep());
        }
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 193);
    }
}
