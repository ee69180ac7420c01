/*
 * Builds the decoded-bitmap cache in one of two ways: it returns a host-supplied decoder
 * unchanged, or it wraps a SoftLruCache bounded by total bitmap bytes. In the second case, null
 * keys and null bitmaps are never stored or looked up.
 */
package com.bytedance.sdk.component.image.impl.cache.factory;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.image.ResponseDecoder;
import com.bytedance.sdk.component.image.cache.SoftLruCache;

/** The decoded-bitmap cache: the host's own, or an LRU bounded by the bitmaps' bytes. */
public final class DecoderFactory {
    private DecoderFactory() {
    }

    public static ResponseDecoder create(ResponseDecoder hostDecoder) {
        // Passed through as is, null included.
        return hostDecoder;
    }

    public static ResponseDecoder create(int maxBytes) {
        // Math.max keeps the bound at 1 or more for a zero or negative budget. sizeOf makes the
        // bound a byte count: a 100x100 ARGB_8888 bitmap counts 40000.
        final SoftLruCache<String, Bitmap> cache = new SoftLruCache<String, Bitmap>(Math.max(1, maxBytes)) {
            @Override
            public int sizeOf(String key, Bitmap value) {
                return value == null ? 0 : value.getByteCount();
            }
        };
        return new ResponseDecoder() {
            @Override
            public Bitmap decode(String key) {
                // A null key is answered with null without touching the cache.
                return key == null ? null : cache.get(key);
            }

            @Override
            public void put(String key, Bitmap bitmap) {
                if (key != null && bitmap != null) {
                    cache.put(key, bitmap);
                }
            }
        };
    }
}
