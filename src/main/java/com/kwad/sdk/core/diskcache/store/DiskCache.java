/*
 * Process-wide wrapper around one LruDiskCache in the app's disk cache directory. Each public
 * method first calls ensureInit, which opens the cache lazily from the ContextService context and
 * reports whether it is still missing. While it is missing, methods return false or null or do
 * nothing. URLs become keys through CacheKeys.keyOf, and writes, lookups and fetches are handed to
 * CacheFiles.
 */
package com.kwad.sdk.core.diskcache.store;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.core.diskcache.reader.LruDiskCache;
import com.kwad.sdk.core.network.http.ProxyDownloader;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.context.ContextUtils;
import com.kwad.sdk.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import app.text.crypto.StringDecoder;

public final class DiskCache {
    /**
     * Null until an open succeeds; nothing in this class sets it back to null.
     */
    private LruDiskCache cache;

    /**
     * Holder-class singleton: the instance is created when getInstance first touches Holder, and
     * class initialization runs that only once.
     */
    public static final class Holder {
        public static final DiskCache instance = new DiskCache();
    }

    private DiskCache() {
    }

    public static DiskCache getInstance() {
        return Holder.instance;
    }

    // returns true when no cache is available
    private boolean ensureInit() {
        init(ServiceProvider.get(ContextService.class).getContext());
        return this.cache == null;
    }

    @Nullable
    private File fileFor(String str) {
        if (ensureInit() || TextUtils.isEmpty(str)) {
            return null;
        }
        return CacheFiles.find(this.cache, str);
    }

    private synchronized void init(Context context) {
        // A failing open is swallowed and leaves the cache null, so the next public call tries
        // again; synchronized keeps two threads from opening it at the same time.
        if (this.cache == null && context != null) {
            try {
                this.cache = LruDiskCache.open(ContextUtils.getDiskCacheDir(context), 1, 1, 209715200L);
            } catch (Throwable unused) {
            }
        }
    }

    public final boolean hasCached(String str, ProxyDownloader.DownloadResult downloadResult) {
        if (!ensureInit() && !TextUtils.isEmpty(str)) {
            String keyOf = CacheKeys.keyOf(str);
            // Writes the download for str under the key derived from str itself, then confirms
            // success by looking the file up again and checking it exists.
            if (CacheFiles.write(this.cache, str, keyOf, downloadResult)) {
                File fileFor = fileFor(keyOf);
                return fileFor != null && fileFor.exists();
            }
        }
        return false;
    }

    public final boolean storeAndCheck(String str, @NonNull String str2, ProxyDownloader.DownloadResult downloadResult) {
        if (!ensureInit() && !TextUtils.isEmpty(str)) {
            // Unlike hasCached, the data comes from str but is stored under the key of str2, so
            // the two can name different entries.
            String keyOf = CacheKeys.keyOf(str2);
            if (CacheFiles.write(this.cache, str, keyOf, downloadResult)) {
                File fileFor = fileFor(keyOf);
                return fileFor != null && fileFor.exists();
            }
        }
        return false;
    }

    @Nullable
    public final File getFile(String str) {
        if (ensureInit() || TextUtils.isEmpty(str)) {
            return null;
        }
        return fileFor(CacheKeys.keyOf(str));
    }

    public final void delete() {
        if (ensureInit()) {
            return;
        }
        try {
            // An IOException while deleting the whole cache is ignored.
            this.cache.delete();
        } catch (IOException unused) {
        }
    }

    public final void prefetch(String str) {
        if (ensureInit() || TextUtils.isEmpty(str)) {
            return;
        }
        CacheFiles.fetch(this.cache, str, CacheKeys.keyOf(str));
    }

    public final boolean remove(String str) {
        if (!ensureInit()) {
            try {
                FileUtils.checkNotEmpty(str, StringDecoder.decode(new byte[]{}, 49));
                // Returns false when there is no cache or when removal throws IOException.
                return this.cache.remove(CacheKeys.keyOf(str));
            } catch (IOException unused) {
            }
        }
        return false;
    }

    /**
     * Public constructor that creates an instance separate from the singleton held by Holder.
     */
    public DiskCache(byte b) {
        this();
    }
}
