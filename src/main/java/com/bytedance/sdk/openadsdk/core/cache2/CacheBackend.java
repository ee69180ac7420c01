package com.bytedance.sdk.openadsdk.core.cache2;

import java.util.List;

/** Where a {@link CacheStore} keeps its entries: the key-value store ({@link EntryCache}) or the provider's table ({@link SqlPageStore}). */
public interface CacheBackend {
    void clear(CacheStore.CacheQuery query);

    void disable(String key);

    CacheStore.CacheResult get(String key, CacheStore.CacheQuery query, long beginTime);

    CacheStore.CacheResult getExcluding(String key, CacheStore.CacheQuery query, long beginTime, List<String> excludeKeys);

    void put(String key, CacheStore.CacheResult result, boolean flag, long time, CacheStore.CacheQuery query);

    void remove(String key);

    void removeByKey(String key, String id);

    void removeMatching(String key, CacheStore.CacheQuery query);

    void setEnabledByKey(String key, String id, boolean enabled);
}
