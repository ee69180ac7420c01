/*
 * Builds the encoded-bytes cache as a SoftLruCache keyed by string. Null keys and null byte arrays
 * are skipped on both get and put.
 */
package com.bytedance.sdk.component.image.impl.cache.factory;

import com.bytedance.sdk.component.image.ImageCache;
import com.bytedance.sdk.component.image.cache.SoftLruCache;

/** The encoded-bytes cache: an LRU of at most so many entries. */
public final class ImageCacheFactory {
    private ImageCacheFactory() {
    }

    public static ImageCache create(int maxCount) {
        // Math.max keeps the bound at 1 or more when maxCount is zero or negative.
        final SoftLruCache<String, byte[]> cache = new SoftLruCache<>(Math.max(1, maxCount));
        return new ImageCache() {
            @Override
            public byte[] get(String key) {
                return key == null ? null : cache.get(key);
            }

            @Override
            public void put(String key, byte[] bytes) {
                // Nulls are dropped, so a put with a null key or null bytes is a no-op.
                if (key != null && bytes != null) {
                    cache.put(key, bytes);
                }
            }
        };
    }
}
