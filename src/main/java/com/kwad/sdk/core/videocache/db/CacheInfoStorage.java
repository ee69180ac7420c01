package com.kwad.sdk.core.videocache.db;

import com.kwad.sdk.core.videocache.CacheEntry;

/**
 * Where the video cache keeps what it knows of each cached URL.
 */
public interface CacheInfoStorage {
    CacheEntry find(String url);

    void save(String url, CacheEntry entry);
}
