package com.bytedance.sdk.component.image;

/** Encoded image bytes kept in memory by cache key. */
public interface ImageCache {
    byte[] get(String key);

    void put(String key, byte[] bytes);
}
