package com.bytedance.sdk.openadsdk.core.cache;

import com.bytedance.sdk.openadsdk.core.model.AdConfigManager.RequestStrategy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The request strategy kept per slot key; the memory cache hands the slot's current one in after a save. */
public class CacheStore {
    private static final Map<String, CacheStore> STORES = new ConcurrentHashMap<>();
    private volatile RequestStrategy strategy;

    private CacheStore(RequestStrategy strategy) {
        this.strategy = strategy;
    }

    public static CacheStore forKey(String key, RequestStrategy strategy) {
        return STORES.computeIfAbsent(key, k -> new CacheStore(strategy));
    }

    public void update(RequestStrategy strategy) {
        this.strategy = strategy;
    }
}
