package com.bytedance.sdk.openadsdk.core.cache.config;

import com.bytedance.sdk.openadsdk.core.model.AdConfigManager;

public class CacheConfigProvider {
    public static AdConfigManager.AdSlotConfig get(int p0) {
        return null;
    }
}
