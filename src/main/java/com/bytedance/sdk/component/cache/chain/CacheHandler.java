package com.bytedance.sdk.component.cache.chain;

import com.bytedance.sdk.component.event.api.CacheItem;

import java.util.List;

/** A store of events: keep one, delete sent ones, query a batch, ask whether one of a type is kept. */
public interface CacheHandler {
    void store(CacheItem item);

    CacheResult delete(int code, List<CacheItem> items, int category);

    List<CacheItem> queryExcluding(int queryType, CacheItem last, boolean fromDisk, List<String> excludedKeys);

    List<CacheItem> query(int queryType, CacheItem last, boolean fromDisk, String tag);

    boolean exists(int type, String subType, CacheItem item);
}
