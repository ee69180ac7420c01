package com.kwad.sdk.core.diskcache.store;

import androidx.annotation.Nullable;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.kwad.sdk.core.diskcache.reader.LruDiskCache;
import com.kwad.sdk.core.network.http.ProxyDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Reads and fills the entries of the disk cache: one downloaded file per key. */
final class CacheFiles {
    private CacheFiles() {
    }

    @Nullable
    static File find(LruDiskCache cache, String key) {
        try {
            return cache.get(key);
        } catch (IOException e) {
            return null;
        }
    }

    /** Downloads the URL into the key's entry; false (and the entry left as it was) when it fails. */
    static boolean write(LruDiskCache cache, String url, String key, ProxyDownloader.DownloadResult result) {
        DiskLruCache.Editor editor = null;
        try {
            editor = cache.edit(key);
            if (editor == null) {
                return false;
            }
            boolean done;
            try (OutputStream out = new FileOutputStream(editor.getFile(0))) {
                done = ProxyDownloader.downloadWithProxy(url, out, result, -1L, false, null);
            }
            if (done) {
                editor.commit();
                return true;
            }
            editor.abort();
        } catch (IOException e) {
            result.msg = e.getMessage();
            if (editor != null) {
                editor.abortUnlessCommitted();
            }
        }
        return false;
    }

    /** Downloads the URL into the cache unless it is there already. */
    static void fetch(LruDiskCache cache, String url, String key) {
        if (find(cache, key) == null) {
            write(cache, url, key, new ProxyDownloader.DownloadResult());
        }
    }
}
