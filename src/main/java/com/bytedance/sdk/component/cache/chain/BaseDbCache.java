package com.bytedance.sdk.component.cache.chain;

import com.bytedance.sdk.component.event.api.CacheItem;

import java.util.List;

/**
 * The base of the event stores. Stores name their hooks differently (loadEntries or queryEvents,
 * loadRecent or loadEvents, isExpired or isCacheable); each name is reached from the one the base
 * store calls.
 */
public abstract class BaseDbCache {
    public abstract String delete(List<CacheItem> items);

    public List<CacheItem> queryLimited(int count, String order, int code, boolean peek) {
        return loadEntries(count, order, code, peek);
    }

    public List<CacheItem> loadEntries(int count, String order, int code, boolean peek) {
        return queryEvents(count, order, code, peek);
    }

    public List<CacheItem> queryEvents(int count, String order, int code, boolean peek) {
        return null;
    }

    public List<CacheItem> queryPage(String order, int code, boolean peek) {
        return loadRecent(order, code, peek);
    }

    public List<CacheItem> loadRecent(String order, int code, boolean peek) {
        return loadEvents(order, code, peek);
    }

    public List<CacheItem> loadEvents(String order, int code, boolean peek) {
        return null;
    }

    /** Whether this store keeps the event. */
    public boolean isExpired(CacheItem item) {
        return isCacheable(item);
    }

    public boolean isCacheable(CacheItem item) {
        return false;
    }
}
