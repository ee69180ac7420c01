package com.bytedance.sdk.component.image;

import java.io.InputStream;

/** The byte store of fetched images (on disk): looked up by cache key, written after a download. */
public interface CacheStore {
    boolean contains(Object key);

    Object get(Object key);

    InputStream openStream(String key);

    boolean put(String key, byte[] data);

    /** Shrinks or grows the store to this share of its configured size. */
    void resize(double ratio);
}
