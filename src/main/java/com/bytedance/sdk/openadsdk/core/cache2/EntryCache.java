/*
 * Persists ad cache entries as sets of JSON strings in a key-value store, one set per prefixed
 * slot key. Each operation reads the set for a key into a local copy, parses the strings into
 * Entry objects where needed, edits or filters them, and writes the whole set back. Reads pick one
 * entry by a CacheQuery's sort type after skipping unavailable, excluded and too-old entries. A
 * save evicts one entry when the set is already at the query's maximum count. The store is static,
 * so every EntryCache instance reads and writes the same data.
 */
package com.bytedance.sdk.openadsdk.core.cache2;

import android.text.TextUtils;

import app.text.crypto.StringDecoder;
import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.openadsdk.core.cache2.CacheStore.CacheQuery;
import com.bytedance.sdk.openadsdk.core.cache2.CacheStore.CacheResult;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;
import com.codec.text.util.TextDecoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public class EntryCache implements CacheBackend {

    /**
     * One cached record; toString and fromJson convert it to and from the JSON string held in the
     * stored set.
     */
    public static class Entry {
        public long createdAt;
        public long expiresAt;
        public boolean enabled;
        public String content;
        public String key;
        public long hits;
        public int version;

        /**
         * Records made without an explicit version get 7010, the only version a strict query
         * accepts in isExpired.
         */
        public Entry(String content, long createdAt, long expiresAt, boolean enabled, String key, long hits) {
            this(content, createdAt, expiresAt, enabled, key, hits, 7010);
        }

        public Entry(String content, long createdAt, long expiresAt, boolean enabled, String key, long hits,
                int version) {
            this.createdAt = createdAt;
            this.expiresAt = expiresAt;
            this.enabled = enabled;
            this.content = content;
            this.key = key;
            this.hits = hits;
            this.version = version;
        }

        /**
         * Unparseable text leaves every default in place: enabled true, empty content and version
         * 0. Because the content is empty, isExpired reports such an entry as expired.
         */
        public static Entry fromJson(String json) {
            long createdAt = 0L, expiresAt = 0L, hits = 0;
            boolean enabled = true;
            String content = "", key = "";
            int version = 0;
            try {
                JSONObject obj = new JSONObject(json);
                createdAt = obj.optLong(StringDecoder.decode(new byte[]{}, 69), 0L);
                expiresAt = obj.optLong(StringDecoder.decode(new byte[]{}, 173), 0L);
                enabled = obj.optBoolean(StringDecoder.decode(new byte[]{}, 15), false);
                content = obj.optString(StringDecoder.decode(new byte[]{}, 1), "");
                version = obj.optInt(TextDecoder.decode(new byte[]{}, 76), 0);
                key = obj.optString(StringDecoder.decode(new byte[]{}, 40), "");
                hits = obj.optLong(TextDecoder.decode(new byte[]{}, 22), 0L);
            } catch (JSONException ignored) {
            }
            return new Entry(content, createdAt, expiresAt, enabled, key, hits, version);
        }

        /**
         * An entry is expired once the clock passes expiresAt, when its content is empty, or,
         * under a strict query, when its version is not 7010; for example, version 0 read from a
         * record without that field fails every strict query.
         */
        public boolean isExpired(CacheQuery query) {
            if (System.currentTimeMillis() > expiresAt) {
                return true;
            }
            if (TextUtils.isEmpty(content)) {
                return true;
            }
            return query.isStrict() && 7010 != version;
        }

        public boolean isAvailable(CacheQuery query) {
            if (isExpired(query)) {
                return false;
            }
            return !enabled;
        }

        @Override
        public String toString() {
            JSONObject obj = new JSONObject();
            try {
                obj.put(TextDecoder.decode(new byte[]{}, 108), createdAt);
                obj.put(StringDecoder.decode(new byte[]{}, 62), expiresAt);
                obj.put(StringDecoder.decode(new byte[]{}, 83), enabled);
                obj.put(TextDecoder.decode(new byte[]{}, 252), content);
                obj.put(TextDecoder.decode(new byte[]{}, 57), version);
                obj.put(TextDecoder.decode(new byte[]{}, 144), key);
                obj.put(StringDecoder.decode(new byte[]{}, 153), hits);
            } catch (JSONException ignored) {
            }
            return obj.toString();
        }
    }

    /**
     * Shared by all instances, so a clear or write through one EntryCache is seen by every other.
     */
    private static final KeyValueStore storage = CacheFactory.getStore(StringDecoder.decode(new byte[]{}, 235));

    /**
     * A null or empty key is replaced by a fixed default before the prefix is added, so such calls
     * all share one stored set.
     */
    private String buildKey(String key) {
        if (TextUtils.isEmpty(key)) {
            key = StringDecoder.decode(new byte[]{}, 242);
        }
        return TextDecoder.decode(new byte[]{}, 114) + key;
    }

    /**
     * Rewrites every entry under the key with enabled set to false, re-serialising each one.
     */
    @Override
    public void disable(String key) {
        CopyOnWriteArraySet<String> set = new CopyOnWriteArraySet<>();
        // The stored set is copied into a local set, and all edits happen on the copy until
        // putStringSet writes the full result back.
        set.addAll(storage.getStringSet(buildKey(key), set));
        CopyOnWriteArraySet<String> next = new CopyOnWriteArraySet<>();
        for (String jsonStr : set) {
            Entry item = Entry.fromJson(jsonStr);
            item.enabled = false;
            next.add(item.toString());
        }
        storage.putStringSet(buildKey(key), next);
    }

    @Override
    public void put(String key, CacheResult result, boolean isHotsSplash, long hotsSplashTimeMills,
            CacheQuery query) {
        CopyOnWriteArraySet<String> set = new CopyOnWriteArraySet<>();
        set.addAll(storage.getStringSet(buildKey(key), set));
        // A maximum count of zero or below stores nothing at all.
        if (query.getMaxCount() <= 0) {
            return;
        }
        // When the set is full, exactly one entry is dropped first. With max 2 and entries created
        // at 100 and 200, the 200 entry goes and the new one joins 100. A tie on creation time
        // removes the first entry met.
        if (query.getMaxCount() > 0 && set.size() >= query.getMaxCount()) {
            long createAt = 0;
            String createStr = null;
            // picks the entry with the largest creation time and evicts it
            for (String str : set) {
                Entry item = Entry.fromJson(str);
                if (createStr != null && createAt >= item.createdAt) {
                    continue;
                }
                createAt = item.createdAt;
                createStr = str;
            }
            set.remove(createStr);
        }
        // Adding after the eviction keeps the size at the maximum; a string identical to one
        // already stored adds nothing.
        set.add(new Entry(result.content, result.createdAt, result.expiresAt, isHotsSplash, result.key,
                hotsSplashTimeMills).toString());
        storage.putStringSet(buildKey(key), set);
    }

    @Override
    public CacheResult get(String key, CacheQuery query, long beginTime) {
        CopyOnWriteArraySet<String> set = new CopyOnWriteArraySet<>();
        set.addAll(storage.getStringSet(buildKey(key), set));
        return findBest(set, query, beginTime, null);
    }

    @Override
    public CacheResult getExcluding(String key, CacheQuery query, long beginTime, List<String> excludeKeys) {
        CopyOnWriteArraySet<String> set = new CopyOnWriteArraySet<>();
        set.addAll(storage.getStringSet(buildKey(key), set));
        return findBest(set, query, beginTime, excludeKeys);
    }

    /**
     * Only available entries count. BY_CREATED_AT keeps the newest and BY_HITS the highest hit
     * count, ties going to the first one met. Any other sort type returns the first available
     * entry in set order, so entries created at 100, 300 and 200 give 300 under BY_CREATED_AT.
     */
    private CacheResult findBest(CopyOnWriteArraySet<String> set, CacheQuery query, long beginTime,
            List<String> excludeKeys) {
        Entry bestEntry = null;
        for (String jsonStr : set) {
            Entry item = Entry.fromJson(jsonStr);
            if (item.isAvailable(query)) {
                String uuid = item.key;
                // Entries whose id is in the exclusion list are skipped, and so are entries
                // created before beginTime when beginTime is positive; a beginTime of 0 or less
                // turns the age filter off.
                if ((excludeKeys != null && uuid != null && excludeKeys.contains(uuid)) || (beginTime > 0 && item.createdAt < beginTime)) {
                    continue;
                }
                switch (query.getSortType()) {
                    case BY_CREATED_AT:
                        if (bestEntry == null || bestEntry.createdAt < item.createdAt) {
                            bestEntry = item;
                        }
                        break;
                    case BY_HITS:
                        if (bestEntry == null || bestEntry.hits < item.hits) {
                            bestEntry = item;
                        }
                        break;
                    default:
                        return new CacheResult(item.content, item.createdAt, item.expiresAt, item.key);
                }
            }
        }
        if (bestEntry != null) {
            return new CacheResult(bestEntry.content, bestEntry.createdAt, bestEntry.expiresAt, bestEntry.key);
        }
        return null;
    }

    @Override
    public void remove(String key) {
        storage.remove(buildKey(key));
    }

    /**
     * Clears the shared store as a whole rather than one built key, without consulting the query.
     */
    @Override
    public void clear(CacheQuery query) {
        storage.clear();
    }

    /**
     * Keeps only entries that isExpired rejects as not expired under this query, writing them back
     * in re-serialised form.
     */
    @Override
    public void removeMatching(String key, CacheQuery query) {
        CopyOnWriteArraySet<String> set = new CopyOnWriteArraySet<>();
        set.addAll(storage.getStringSet(buildKey(key), set));
        CopyOnWriteArraySet<String> next = new CopyOnWriteArraySet<>();
        for (String jsonStr : set) {
            Entry item = Entry.fromJson(jsonStr);
            if (!item.isExpired(query)) {
                next.add(item.toString());
            }
        }
        storage.putStringSet(buildKey(key), next);
    }

    @Override
    public void removeByKey(String countKey, String adId) {
        CopyOnWriteArraySet<String> set = new CopyOnWriteArraySet<>();
        set.addAll(storage.getStringSet(buildKey(countKey), set));
        CopyOnWriteArraySet<String> next = new CopyOnWriteArraySet<>();
        for (String jsonStr : set) {
            Entry item = Entry.fromJson(jsonStr);
            if (!TextUtils.equals(item.key, adId)) {
                next.add(jsonStr);
            }
        }
        storage.putStringSet(buildKey(countKey), next);
    }

    @Override
    public void setEnabledByKey(String countKey, String adId, boolean enabled) {
        CopyOnWriteArraySet<String> set = new CopyOnWriteArraySet<>();
        set.addAll(storage.getStringSet(buildKey(countKey), set));
        CopyOnWriteArraySet<String> next = new CopyOnWriteArraySet<>();
        for (String jsonStr : set) {
            Entry item = Entry.fromJson(jsonStr);
            if (TextUtils.equals(item.key, adId)) {
                item.enabled = enabled;
                next.add(item.toString());
            } else {
                next.add(jsonStr);
            }
        }
        storage.putStringSet(buildKey(countKey), next);
    }
}
