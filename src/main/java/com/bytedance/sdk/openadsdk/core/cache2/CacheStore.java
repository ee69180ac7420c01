package com.bytedance.sdk.openadsdk.core.cache2;

import com.bytedance.sdk.openadsdk.core.cache.config.CacheConfigProvider;
import com.bytedance.sdk.openadsdk.core.model.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;

import java.util.List;

/**
 * A cache of ad answers of one type: its bounds come from the type's slot config; the entries live in the
 * provider's table when the SDK runs in several processes, else in the key-value store.
 */
public class CacheStore {
    private final CacheBackend backend;
    private final CacheQuery query;

    public CacheStore(int type) {
        this.backend = ProcessUtils.isMultiProcess() ? new SqlPageStore() : new EntryCache();
        this.query = new CacheQuery(type, CacheConfigProvider.get(type));
    }

    public CacheStore() {
        this(0);
    }

    public void clear() {
        backend.clear(query);
    }

    /** Drops the expired entries under the key. */
    public void clearPrefix(String key) {
        backend.removeMatching(key, query);
    }

    /** Drops the expired entries of every key. */
    public void load() {
        backend.removeMatching(null, query);
    }

    public CacheResult load(String key, boolean flag, long beginTime) {
        return backend.get(key, query, beginTime);
    }

    public void put(String key, CacheResult result, boolean flag, long time) {
        backend.put(key, result, flag, time, query);
    }

    /** The best entry under the key, leaving out the ids in use. */
    public CacheResult query(String key, List<String> excludeIds) {
        return backend.getExcluding(key, query, 0, excludeIds);
    }

    public void remove(String key) {
        backend.remove(key);
    }

    public void remove(String key, String id) {
        backend.removeByKey(key, id);
    }

    public void removeByKey(String key, String id) {
        backend.removeByKey(key, id);
    }

    /** Marks every entry under the key free again. */
    public void removeKey(String key) {
        backend.disable(key);
    }

    public void save(String key, CacheResult result, boolean flag, long time) {
        backend.put(key, result, flag, time, query);
    }

    public void setEnabledByKey(String key, String id, boolean enabled) {
        backend.setEnabledByKey(key, id, enabled);
    }

    /** How entries are picked: by creation time, by hits, or the first usable one. */
    public enum SortType {
        FIRST, BY_CREATED_AT, BY_HITS
    }

    /** The bounds of one cache: its name, the most entries it keeps and how it picks one. */
    public static class CacheQuery {
        private final String name;
        private final int maxCount;
        private final SortType sortType;
        private final boolean strict;
        private final boolean global;

        public CacheQuery(int type, AdConfigManager.AdSlotConfig config) {
            this.name = String.valueOf(type);
            this.maxCount = config != null ? config.getMaxCount() : -1;
            int order = config != null ? config.getSortOrder() : 0;
            this.sortType = order == 1 ? SortType.BY_CREATED_AT : order == 2 ? SortType.BY_HITS : SortType.FIRST;
            this.strict = false;
            this.global = false;
        }

        public String getName() {
            return name;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public SortType getSortType() {
            return sortType;
        }

        public boolean isStrict() {
            return strict;
        }

        public boolean isGlobal() {
            return global;
        }
    }

    /** One cached answer: its content, when it was made and expires, and the id of the ad it holds. */
    public static class CacheResult {
        public String content;
        public long createdAt;
        public long expiresAt;
        public String key;
        public int status;

        public CacheResult(String content, long createdAt, long expiresAt, String key) {
            this.content = content;
            this.createdAt = createdAt;
            this.expiresAt = expiresAt;
            this.key = key;
        }

        public CacheResult() {
        }
    }
}
