package com.kwad.sdk.core.diskcache.reader;

import androidx.annotation.Nullable;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/** The SDK's size-bounded file cache: entries by key, the least recently used dropped first (Glide's DiskLruCache). */
public final class LruDiskCache {
    private final DiskLruCache cache;

    private LruDiskCache(DiskLruCache cache) {
        this.cache = cache;
    }

    public static LruDiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new LruDiskCache(DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    /** The file of the entry's first value, or null when the entry is absent. */
    @Nullable
    public File get(String key) throws IOException {
        DiskLruCache.Value value = cache.get(key);
        return value == null ? null : value.getFile(0);
    }

    @Nullable
    public DiskLruCache.Editor edit(String key) throws IOException {
        return cache.edit(key);
    }

    public boolean remove(String key) throws IOException {
        return cache.remove(key);
    }

    public void delete() throws IOException {
        cache.delete();
    }
}
