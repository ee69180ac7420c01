/*
 * Stores ad template records in a database table reached through AdManagerHolder, with an
 * in-memory LruCache in front of it that is keyed by each entry's id. The query methods turn
 * cursor rows into AdEntry objects and put each one into the LRU. save inserts or updates a row
 * and refreshes the cache. Unless told not to, save also records a CacheIndexEntry and updates the
 * holder's cache index. deleteByIds evicts each id from the LRU, deletes its rows, then drops its
 * index entry through removeById. All callers share the one lazily created instance from
 * getInstance.
 */
package com.bytedance.sdk.component.adexpress.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.LruCache;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.adexpress.model.AdEntry;
import com.bytedance.sdk.component.adexpress.model.CacheIndexEntry;
import com.bytedance.sdk.component.adexpress.template.config.AdManagerHolder;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class TemplateDbCache {

    /**
     * Read only when the lruCache field is initialized, so changing it after the singleton exists
     * does not change the cache's capacity.
     */
    public static int maxCacheSize = 2000;
    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    private volatile static TemplateDbCache instance = null;
    /**
     * Every get, put and remove on lruCache in this class is wrapped in a block on this monitor.
     */
    private final Object lock = new Object();
    /**
     * Set to true by the first queryAll call, so later calls skip building entryCache.
     */
    private AtomicBoolean inQueryAll = new AtomicBoolean(false);
    /**
     * sizeOf returns 1 for every entry, so capacity counts entries: with the default of 2000,
     * putting a 2001st entry evicts the least recently used one.
     */
    private LruCache<String, AdEntry> lruCache = new LruCache<String, AdEntry>(maxCacheSize) {
        @Override
        public int sizeOf(String key, AdEntry value) {
            return entrySize(key, value);
        }

        public int entrySize(String key, AdEntry value) {
            return 1;
        }

    };
    /**
     * An id is added here whenever an entry goes into lruCache, and nothing in this class removes
     * ids from it.
     */
    private Set<String> cachedIds = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Maps an entry id to its CacheIndexEntry. It stays null until queryAll's first run or save
     * creates it, and it is only created when the holder has a cache index; volatile makes the
     * lazily assigned map visible across threads.
     */
    private volatile ConcurrentHashMap<String, CacheIndexEntry> entryCache;

    private TemplateDbCache() {
    }

    /**
     * Ignores null or empty keys, and takes the lock only when the cache holds at least one entry.
     */
    private void evictFromLru(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (lruCache != null && lruCache.size() > 0) {
            synchronized (lock) {
                lruCache.remove(key);
            }
        }
    }

    public static TemplateDbCache getInstance() {
        if (instance == null) {
            synchronized (TemplateDbCache.class) {
                if (instance == null) {
                    instance = new TemplateDbCache();
                }
            }
        }
        return instance;
    }


    /**
     * Does nothing when entryCache is null or empty, or when it has no entry for the id. The id is
     * removed from the map even when the entry's key() is empty. Any Throwable is swallowed, so
     * deleteByIds continues to the next id.
     */
    public void removeById(String id) {
        try {

            if (entryCache != null && !entryCache.isEmpty()) {
                CacheIndexEntry cacheInfoG = entryCache.get(id);
                if (cacheInfoG != null) {
                    String dirName = cacheInfoG.key();
                    if (!TextUtils.isEmpty(dirName)) {
                        if (AdManagerHolder.getInstance().getCacheIndex() != null) {
                            AdManagerHolder.getInstance().getCacheIndex().removeItem(dirName, id);
                        }
                    }

                    entryCache.remove(id);
                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Returns null for an empty key or when there is no database; otherwise it returns a set,
     * which may be empty. Each matching row with a non-empty id yields the cached AdEntry for that
     * id if one exists, or else a new entry built from the row and cached. An exception stops
     * reading and returns the rows gathered so far.
     */
    public Set<AdEntry> queryByKey(String key) {

        if (!TextUtils.isEmpty(key) && AdManagerHolder.getInstance().getDatabase() != null) {
            Set<AdEntry> set = new HashSet<>();
            Cursor cursor = AdManagerHolder.getInstance().getDatabase().query(StringDecoder.decode(new byte[]{}, 92), null, StringDecoder.decode(new byte[]{}, 63), new String[]{key}, null, null, null);

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            String uuid = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 52)));
                            if (TextUtils.isEmpty(uuid)) {
                                // Inside a do-while, continue jumps to the moveToNext() condition,
                                // so the cursor still advances past the skipped row.
                                continue;
                            }

                            AdEntry result;
                            synchronized (lock) {
                                result = lruCache.get(uuid);
                            }
                            if (result != null) {
                                set.add(result);
                            } else {
                                String version = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 164)));
                                String source = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 49)));
                                String meta = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 246)));
                                String version_val = cursor.getString(cursor.getColumnIndex(app.text.crypto.decoder.StringDecoder.decode(new byte[]{}, 226)));
                                Long uuid_Tag = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 140)));

                                // The entry's key is the key argument passed in, not a value read
                                // from the row.
                                AdEntry entry = new AdEntry().key(key).id(uuid).version(version).source(source).meta(meta).extra(version_val).timestamp(uuid_Tag);
                                set.add(entry);
                                synchronized (lock) {
                                    lruCache.put(uuid, entry);
                                }
                                cachedIds.add(uuid);
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                } finally {
                    // In finally, so the cursor is closed whether the loop ends normally or
                    // through the swallowed exception.
                    cursor.close();
                }
            }
            return set;
        }
        return null;
    }

    public static String getTableName() {
        // The builder wraps the decoded constant and changes nothing, so the result is that
        // string.
        StringBuilder builder = new StringBuilder(app.text.crypto.decoder.StringDecoder.decode(new byte[]{}, 188));
        return builder.toString();
    }

    /**
     * Checks the LRU first with the argument as the key. On a miss it queries the matching rows,
     * builds and caches each one, and returns the entry from the last row. It returns null for an
     * empty key, when there is no database, when no row matches, or after a logged error.
     */
    public AdEntry queryById(String key) {

        if (!TextUtils.isEmpty(key) && AdManagerHolder.getInstance().getDatabase() != null) {
            AdEntry result;
            synchronized (lock) {
                result = lruCache.get(String.valueOf(key));
            }
            if (result != null) {
                return result;
            }
            Cursor cursor = AdManagerHolder.getInstance().getDatabase().query(app.text.crypto.decoder.StringDecoder.decode(new byte[]{}, 145), null, app.text.crypto.decoder.StringDecoder.decode(new byte[]{}, 222), new String[]{key}, null, null, null);

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        AdEntry entry;
                        // Every row is cached; the last one is returned
                        do {
                            String uuid = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 68)));
                            String version = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 113)));
                            String source = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 157)));
                            String meta = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 16)));
                            String version_val = cursor.getString(cursor.getColumnIndex(app.text.crypto.decoder.StringDecoder.decode(new byte[]{}, 74)));
                            String type = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 6)));
                            Long uuid_Tag = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 107)));
                            // The variables shift by one field: uuid becomes key(), version
                            // becomes id(), source becomes version(), and so on, with type
                            // becoming extra(). That is why the LRU is keyed by version, which is
                            // the entry's id.
                            entry = new AdEntry().key(uuid).id(version).version(source).source(meta).meta(version_val).extra(type).timestamp(uuid_Tag);
                            synchronized (lock) {
                                lruCache.put(version, entry);
                            }
                            cachedIds.add(version);
                        } while (cursor.moveToNext());
                        return entry;
                    }
                } catch (Throwable e) {
                    Logger2.e(StringDecoder.decode(new byte[]{}, 40), app.text.crypto.decoder.StringDecoder.decode(new byte[]{}, 54), e);
                } finally {
                    cursor.close();
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Returns null without a database; otherwise it returns every row in cursor order, each cached
     * under its id. An error is logged and the list built so far is returned.
     */
    public List<AdEntry> queryAll() {
        if (AdManagerHolder.getInstance().getDatabase() == null) {
            return null;
        }

        // The flag is read before it is set, so only a call that finds it false builds index
        // entries.
        boolean firstQuery = inQueryAll.get();
        inQueryAll.set(true);
        List<AdEntry> list = new ArrayList<>();
        Cursor cursor = AdManagerHolder.getInstance().getDatabase().query(StringDecoder.decode(new byte[]{}, 227), null, null, null, null, null, null);

        if (cursor != null) {
            try {
                // A fresh cursor sits before the first row, so moveToNext() also visits row one.
                while (cursor.moveToNext()) {
                    String uuid = cursor.getString(cursor.getColumnIndex(app.text.crypto.decoder.StringDecoder.decode(new byte[]{}, 121)));
                    String version = cursor.getString(cursor.getColumnIndex(app.text.crypto.decoder.StringDecoder.decode(new byte[]{}, 28)));
                    String source = cursor.getString(cursor.getColumnIndex(app.text.crypto.decoder.StringDecoder.decode(new byte[]{}, 234)));
                    String meta = cursor.getString(cursor.getColumnIndex(app.text.crypto.decoder.StringDecoder.decode(new byte[]{}, 88)));
                    String version_val = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 207)));
                    String type = cursor.getString(cursor.getColumnIndex(app.text.crypto.decoder.StringDecoder.decode(new byte[]{}, 64)));
                    Long uuid_Tag = cursor.getLong(cursor.getColumnIndex(app.text.crypto.decoder.StringDecoder.decode(new byte[]{}, 155)));
                    list.add(new AdEntry().key(uuid).id(version).version(source).source(meta).meta(version_val).extra(type).timestamp(uuid_Tag));
                    synchronized (lock) {
                        // The last list element is the entry added just above.
                        lruCache.put(version, list.get(list.size() - 1));
                    }
                    cachedIds.add(version);

                    // The index entries are only built on the first full load
                    if (!firstQuery && AdManagerHolder.getInstance().getCacheIndex() != null) {
                        if (entryCache == null) {
                            entryCache = new ConcurrentHashMap<>();
                        }

                        // Rows with a null id are skipped, and entries already present, for
                        // example from save, are left unchanged.
                        if (version != null && !entryCache.containsKey(version)) {
                            // The arguments are the entry's key(), id() and version(), in the same
                            // order that save uses.
                            entryCache.put(version, new CacheIndexEntry(uuid, version, source));
                        }
                    }

                }
            } catch (Throwable e) {
                Logger2.e(StringDecoder.decode(new byte[]{}, 106), StringDecoder.decode(new byte[]{}, 149), e);
            } finally {
                cursor.close();
            }
        }
        return list;

    }


    /**
     * Upserts by id. It does nothing for a null entry, a missing database or an empty id. The
     * first existing row supplies origDirName, and an update or insert is chosen from whether any
     * row matched. The LRU and cachedIds are updated either way.
     */
    public void save(final AdEntry entry, boolean shouldLoad) {
        if (entry != null && AdManagerHolder.getInstance().getDatabase() != null) {

            if (TextUtils.isEmpty(entry.id())) {
                return;
            }

            Cursor cursor = AdManagerHolder.getInstance().getDatabase().query(StringDecoder.decode(new byte[]{}, 77), null, StringDecoder.decode(new byte[]{}, 196), new String[]{entry.id()}, null, null, null);
            // Computed before the cursor is closed below, from the row count of the id lookup.
            boolean isExist = cursor != null && cursor.getCount() > 0;

            String origDirName = null;

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        origDirName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 173)));
                    }
                    cursor.close();
                } catch (Throwable e) {
                }
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put(StringDecoder.decode(new byte[]{}, 109), entry.key());
            contentValues.put(StringDecoder.decode(new byte[]{}, 35), entry.id());
            contentValues.put(StringDecoder.decode(new byte[]{}, 78), entry.version());
            contentValues.put(StringDecoder.decode(new byte[]{}, 207), entry.source());
            contentValues.put(StringDecoder.decode(new byte[]{}, 135), entry.meta());
            contentValues.put(app.text.crypto.decoder.StringDecoder.decode(new byte[]{}, 37), entry.extra());
            contentValues.put(StringDecoder.decode(new byte[]{}, 174), entry.timestamp());


            // For example, an id that already has one row is updated in place, while a new id is
            // inserted as a fresh row.
            if (isExist) {
                AdManagerHolder.getInstance().getDatabase().update(StringDecoder.decode(new byte[]{}, 166), contentValues, app.text.crypto.decoder.StringDecoder.decode(new byte[]{}, 216), new String[]{entry.id()});
            } else {
                AdManagerHolder.getInstance().getDatabase().insert(app.text.crypto.decoder.StringDecoder.decode(new byte[]{}, 54), null, contentValues);
            }
            synchronized (lock) {
                lruCache.put(entry.id(), entry);
            }
            cachedIds.add(entry.id());

            // With shouldLoad true, only the database and the LRU change; entryCache and the cache
            // index stay as they were.
            if (shouldLoad) {
                return;
            }

            try {
                if (AdManagerHolder.getInstance().getCacheIndex() != null) {
                    if (entryCache == null) {
                        entryCache = new ConcurrentHashMap<>();
                    }

                    String entryName = entry.key();
                    CacheIndexEntry cacheInfo = new CacheIndexEntry(entryName, entry.id(), entry.version());
                    // Replaces any earlier index entry for the same id.
                    entryCache.put(entry.id(), cacheInfo);

                    // The id is removed under the name stored in the existing row before it is
                    // saved under entry.key(). When the two names are equal, the item is removed
                    // and then saved again.
                    if (origDirName != null) {
                        AdManagerHolder.getInstance().getCacheIndex().removeItem(origDirName, cacheInfo.id());
                    }

                    AdManagerHolder.getInstance().getCacheIndex().saveMeta(entry.key(), cacheInfo);
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Returns early for a null or empty set or when there is no database. For each id it evicts
     * from the LRU first, then deletes the database rows, then removes the index entry.
     */
    public void deleteByIds(Set<String> ids) {

        if (ids == null || ids.isEmpty() || AdManagerHolder.getInstance().getDatabase() == null) {
            return;
        }
        String[] idStrs = ids.toArray(new String[ids.size()]);

        if (idStrs.length > 0) {
            for (int i = 0; i < idStrs.length; i++) {
                evictFromLru(idStrs[i]);
                AdManagerHolder.getInstance().getDatabase().delete(StringDecoder.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 159), new String[]{idStrs[i]});
                removeById(idStrs[i]);
            }
        }

    }
}
