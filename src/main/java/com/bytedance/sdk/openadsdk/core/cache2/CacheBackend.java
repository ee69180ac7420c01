package com.bytedance.sdk.openadsdk.core.cache2;

import java.util.List;

public interface CacheBackend {
    Object BY_CREATED_AT = null;
    Object BY_HITS = null;
    Object ORDERED = null;
    Object RANKED = null;

    default void clear(CacheStore.CacheQuery p0) {
        
    }

    default void deleteExpiredPages(String p0, CacheStore.CacheQuery p1) {
        
    }

    default void deletePage(String p0, String p1) {
        
    }

    default void deletePagesByKey(String p0) {
        
    }

    default void deletePagesByQuery(CacheStore.CacheQuery p0) {
        
    }

    default void disable(String p0) {
        
    }

    default CacheStore.CacheResult get(String p0, CacheStore.CacheQuery p1, long p2) {
        return null;
    }

    default CacheStore.CacheResult getExcluding(String p0, CacheStore.CacheQuery p1, long p2, List<String> p3) {
        return null;
    }

    default void markUnused(String p0) {
        
    }

    default CacheStore.CacheResult queryPage(String p0, CacheStore.CacheQuery p1, long p2) {
        return null;
    }

    default CacheStore.CacheResult queryPageExcluding(String p0, CacheStore.CacheQuery p1, long p2, List<String> p3) {
        return null;
    }

    default void remove(String p0) {
        
    }

    default void removeByKey(String p0, String p1) {
        
    }

    default void removeMatching(String p0, CacheStore.CacheQuery p1) {
        
    }

    default void savePage(String p0, CacheStore.CacheResult p1, boolean p2, long p3, CacheStore.CacheQuery p4) {
        
    }

    default void setEnabledByKey(String p0, String p1, boolean p2) {
        
    }

    default void updatePageFlag(String p0, String p1, boolean p2) {
        
    }
}
