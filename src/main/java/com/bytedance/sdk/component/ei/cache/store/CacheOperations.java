/*
 * Declares a store's queries: a page of entries after the last scanned one, whether a batch limit
 * is reached, and whether rows exist.
 */
package com.bytedance.sdk.component.ei.cache.store;

import com.bytedance.sdk.component.event.api.CacheItem;

import java.util.List;

public interface CacheOperations {
    List<CacheItem> queryEntries(int limit, CacheItem lastScanned, boolean ascending, List<String> excluded, String dirPath);

    boolean hasReachedLimit(int batchLimit, String dirPath, CacheItem last);

    boolean hasRows(String dirPath);
}
