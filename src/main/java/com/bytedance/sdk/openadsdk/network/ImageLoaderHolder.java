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

    /** A GET of the URL (a tracking or resource address), run on the SDK's I/O pool by {@link Request#execute}. */
    public static Request request(String url) {
        return new Request(url);
    }

    public static class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        public void execute(final com.bytedance.sdk.component.loader.LoadCallback callback) {
            com.bytedance.sdk.component.threadpool.TaskExecutor.execute(new com.bytedance.sdk.component.threadpool.NamedRunnable("image_request") {
                @Override
                public void run() {
                    java.net.HttpURLConnection connection = null;
                    try {
                        connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                        int code = connection.getResponseCode();
                        if (code / 100 == 2) {
                            callback.onSuccess(new com.bytedance.sdk.component.loader.LoadResult());
                        } else {
                            callback.onFailed(code, connection.getResponseMessage(), null);
                        }
                    } catch (Exception e) {
                        callback.onFailed(-1, e.getMessage(), e);
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            });
        }
    }
}
