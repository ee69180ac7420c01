package com.bytedance.sdk.component.image;

import java.io.File;

/**
 * Where and how much an image loader caches: the folder and size of its file store, the size of its decoded-bitmap
 * cache and the entry count of its encoded-bytes cache, each on when its limit is set.
 */
public interface CacheConfig {
    long getMaxBytes();

    /** Bytes of decoded bitmaps kept in memory. */
    int getMaxEntries();

    /** The decoded-bitmap cache is on. */
    boolean isCleanEnabled();

    /** The file store is on. */
    boolean isSizeEnabled();

    File getDirectory();

    /** Every cache is searched, not only this configuration's own. */
    boolean isAvailable();

    /** Entries of encoded bytes kept in memory. */
    int getMaxCount();

    /** The encoded-bytes cache is on. */
    boolean hasCountLimit();
}
