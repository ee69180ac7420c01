package com.bytedance.sdk.openadsdk.core.cache.config;

import com.bytedance.sdk.openadsdk.core.model.AdConfigManager;

/** The slot config that bounds a cache: type 7 the app's, 8 the SDK's, every other type (splash 3 ...) the global one. */
public class CacheConfigProvider {
    public static AdConfigManager.AdSlotConfig get(int type) {
        switch (type) {
            case 7:
                return AdConfigManager.getAppConfig();
            case 8:
                return AdConfigManager.getSdkConfig();
            default:
                return AdConfigManager.getGlobalConfig();
        }
    }
}
