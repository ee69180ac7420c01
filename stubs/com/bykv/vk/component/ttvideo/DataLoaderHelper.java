// Stand-in for the vendor video engine's data loader (not in the repo, not on Maven Central).
package com.bykv.vk.component.ttvideo;

public final class DataLoaderHelper {
    private DataLoaderHelper() {
    }

    /** What the loader has of one video: bytes cached from its start, and the whole size. */
    public static final class DataLoaderCacheInfo {
        public long mCacheSizeFromZero;
        public long mMediaSize;
    }
}
