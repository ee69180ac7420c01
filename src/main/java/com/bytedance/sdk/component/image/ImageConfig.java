package com.bytedance.sdk.component.image;

import java.util.concurrent.ExecutorService;

/** What the host hands an image loader; each part left null is made by the loader itself. */
public interface ImageConfig {
    CacheConfig getCacheConfig();

    Downloader getDownloader();

    ImageCache getImageCache();

    ExecutorService getExecutorService();

    ExecutorConfig getExecutorConfig();

    HttpStack getHttpStack();

    ResponseDecoder getResponseDecoder();

    DiskCache getDiskCache();

    CacheStore getCacheStore();
}
