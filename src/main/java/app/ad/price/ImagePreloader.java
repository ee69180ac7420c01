/*
 * Starts background downloads of a self-rendered ad's images and icon and keeps the bytes in a
 * shared LRU cache that is capped by total byte size. preload only picks the URLs on the caller's
 * thread. The fetches run on one background thread, one at a time, in the order they were
 * submitted. A failed fetch caches nothing, so a later preload tries that URL again.
 */
package app.ad.price;

import android.util.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ad.adapter.AdData;
import app.ad.sdk.render.AdConfig;

/** Fetches the images of a loaded self-rendered ad ahead of its showing, into a small memory cache. */
public final class ImagePreloader {
    /**
     * The capacity counts bytes because sizeOf returns the array length: 4 * 1024 * 1024 =
     * 4,194,304 bytes, so a 1 MB image takes a quarter of the cache.
     */
    private static final LruCache<String, byte[]> CACHE = new LruCache<String, byte[]>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, byte[] value) {
            return value.length;
        }
    };
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    private ImagePreloader() {
    }

    public static void preload(AdData adData) {
        AdConfig config = adData != null ? adData.getAdConfig() : null;
        if (config == null) {
            return;
        }
        List<String> urls = new ArrayList<>(config.getImageUrls());
        urls.add(config.getIconUrl());
        for (final String url : urls) {
            // The cache is checked before the task runs, so a URL listed twice in one call, or
            // preloaded again before its fetch finishes, is fetched twice.
            if (url == null || !url.startsWith("http") || CACHE.get(url) != null) {
                continue;
            }
            LOADER.execute(new Runnable() {
                @Override
                public void run() {
                    byte[] bytes = fetch(url);
                    if (bytes != null) {
                        CACHE.put(url, bytes);
                    }
                }
            });
        }
    }

    private static byte[] fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure gives null. That includes a timeout after 5000 ms and an error status,
            // which makes getInputStream throw.
            return null;
        }
    }
}
