package com.kwad.sdk.core.videocache;

import com.kwad.sdk.core.network.http.ProxyDownloader;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.utils.DigestUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The video cache: a video's first bytes preloaded into a folder, keyed by its URL's digest, so that the
 * player starts from them.
 */
public class VideoCacheServer {
    private final File dir;

    public VideoCacheServer(File dir) {
        this.dir = dir;
    }

    private File fileFor(String url) {
        return new File(dir, DigestUtils.digest(url));
    }

    public boolean isCached(String url) {
        File file = fileFor(url);
        return file.isFile() && file.length() > 0;
    }

    /** Loads the video's first {@code bytes} bytes (all of it when not positive) into the cache. */
    public boolean preload(String url, long bytes, ProxyDownloader.DownloadResult result, AdHttpResponseListener listener) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            result.msg = "no cache folder";
            return false;
        }
        File file = fileFor(url);
        File part = new File(dir, file.getName() + ".part");
        boolean done;
        try (OutputStream out = new FileOutputStream(part)) {
            done = ProxyDownloader.downloadWithProxy(url, out, result, bytes > 0 ? bytes : -1L, false, listener);
        } catch (Exception e) {
            result.msg = e.getMessage();
            done = false;
        }
        done = done && part.length() > 0 && part.renameTo(file);
        if (!done) {
            part.delete();
        }
        return done;
    }
}
