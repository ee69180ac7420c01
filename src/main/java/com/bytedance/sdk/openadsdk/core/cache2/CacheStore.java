package com.bytedance.sdk.openadsdk.core.cache2;

import java.util.List;

public class CacheStore {
    public CacheStore(int p0) {
    }

    public CacheStore() {
    }

    public void clear() {
    }

    public void clearPrefix(String p0) {
    }

    public void load() {
    }

    public com.bytedance.sdk.openadsdk.core.cache2.CacheStore.CacheResult load(String p0, boolean p1, long p2) {
        return null;
    }

    public void put(String p0, Object p1, boolean p2, long p3) {
    }

    public Object query(String p0, List<String> p1) {
        return null;
    }

    public void remove(String p0) {
    }

    public void remove(String p0, String p1) {
    }

    public void removeByKey(String p0, String p1) {
    }

    public void removeKey(String p0) {
    }

    public void save(String p0, com.bytedance.sdk.openadsdk.core.cache2.CacheStore.CacheResult p1, boolean p2, long p3) {
    }

    public void setEnabledByKey(String p0, String p1, boolean p2) {
    }

    public static class CacheQuery {
        private int maxCount;
        private Object sortType;
        private boolean strict;

        public int getMaxCount() {
            return maxCount;
        }

        public Object getSortType() {
            return sortType;
        }

        public boolean isStrict() {
            return strict;
        }
    }

    public static class CacheResult {
        public Object content;
        public long createdAt;
        public Object expiresAt;
        public String key;

        public CacheResult(String p0, long p1, long p2, String p3) {
        }

        public CacheResult() {
        }
    }
}
