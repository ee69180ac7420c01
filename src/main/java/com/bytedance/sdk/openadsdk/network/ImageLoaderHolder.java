package com.bytedance.sdk.openadsdk.network;

import android.text.TextUtils;

import com.bytedance.sdk.component.cache.provider.ContextHolder;
import com.bytedance.sdk.component.image.ImageLoader;
import com.bytedance.sdk.component.image.core.ImageLoaderFactory;
import com.bytedance.sdk.component.utils.FileHashUtils;

import java.io.InputStream;

/**
 * The SDK's one image loader, made the first time it is needed with the loader's own fetcher and cache folder
 * (NetworkFactory.createNetwork, the SDK's HTTP client and media cache, hands in its configuration once it builds).
 */
public class ImageLoaderHolder {
    private static volatile ImageLoader loader;

    public static ImageLoader getLoader() {
        if (loader == null) {
            synchronized (ImageLoaderHolder.class) {
                if (loader == null) {
                    loader = ImageLoaderFactory.create(ContextHolder.getContext(), null);
                }
            }
        }
        return loader;
    }

    public static ImageLoader.Builder load(String url) {
        return getLoader().from(url);
    }

    /** The cached bytes of an image already loaded, by its cache key (or its URL's), or null. */
    public static InputStream openStream(String url, String key) {
        String cacheKey = !TextUtils.isEmpty(key) ? key : FileHashUtils.md5(url);
        return getLoader().getManager().obtainRequest(null).openStream(cacheKey);
    }
}
