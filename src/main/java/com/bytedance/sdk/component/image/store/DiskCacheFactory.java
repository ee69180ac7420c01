package com.bytedance.sdk.component.image.store;

import com.bytedance.sdk.component.image.DefaultHttpStack;
import com.bytedance.sdk.component.image.DiskCache;

/** The fetcher a loader uses when its host hands in none: plain HTTP. */
public final class DiskCacheFactory {
    private DiskCacheFactory() {
    }

    public static DiskCache create() {
        return new DefaultHttpStack();
    }
}
