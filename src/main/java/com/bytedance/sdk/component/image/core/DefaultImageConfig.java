package com.bytedance.sdk.component.image.core;

import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.CacheStore;
import com.bytedance.sdk.component.image.DiskCache;
import com.bytedance.sdk.component.image.Downloader;
import com.bytedance.sdk.component.image.ExecutorConfig;
import com.bytedance.sdk.component.image.HttpStack;
import com.bytedance.sdk.component.image.ImageCache;
import com.bytedance.sdk.component.image.ImageConfig;
import com.bytedance.sdk.component.image.ResponseDecoder;

import java.util.concurrent.ExecutorService;

/** The host's image configuration: its cache limits, threads and fetcher; the rest is the loader's own. */
public class DefaultImageConfig implements ImageConfig {
    private final CacheConfig cacheConfig;
    private final ExecutorService executor;
    private final DiskCache diskCache;

    private DefaultImageConfig(Builder builder) {
        this.cacheConfig = builder.cacheConfig;
        this.executor = builder.executor;
        this.diskCache = builder.diskCache;
    }

    @Override
    public CacheConfig getCacheConfig() {
        return cacheConfig;
    }

    @Override
    public ExecutorService getExecutorService() {
        return executor;
    }

    @Override
    public DiskCache getDiskCache() {
        return diskCache;
    }

    @Override
    public Downloader getDownloader() {
        return null;
    }

    @Override
    public ImageCache getImageCache() {
        return null;
    }

    @Override
    public ExecutorConfig getExecutorConfig() {
        return null;
    }

    @Override
    public HttpStack getHttpStack() {
        return null;
    }

    @Override
    public ResponseDecoder getResponseDecoder() {
        return null;
    }

    @Override
    public CacheStore getCacheStore() {
        return null;
    }

    public static class Builder {
        private CacheConfig cacheConfig;
        private ExecutorService executor;
        private DiskCache diskCache;

        public Builder diskCacheConfig(CacheConfig config) {
            this.cacheConfig = config;
            return this;
        }

        public Builder executor(ExecutorService executor) {
            this.executor = executor;
            return this;
        }

        public Builder diskCache(DiskCache diskCache) {
            this.diskCache = diskCache;
            return this;
        }

        public DefaultImageConfig build() {
            return new DefaultImageConfig(this);
        }
    }
}
