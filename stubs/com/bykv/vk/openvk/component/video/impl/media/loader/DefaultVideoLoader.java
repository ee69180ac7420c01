/*
 * Copies the URL's body into the cache file with one HTTP GET; a nonempty file at least the known
 * size counts as a hit.
 */
package com.bykv.vk.openvk.component.video.impl.media.loader;

import android.content.Context;

import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bykv.vk.openvk.component.video.api.preload.VideoPreloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Stand-in for the ad SDK's video library (com.bykv.vk), which no registry serves: its plain media loader,
// which fetches the video's URL into the context's cache file (the preload size bounds it; 0 or less: whole).
public class DefaultVideoLoader implements VideoPreloadService {
    @Override
    public void preload(Context context, VideoAdContext adContext, PreloadCallback callback) {
        String path = adContext.getFilePath();
        if (adContext.getUrl() == null || path == null) {
            callback.onPreloadFailed(adContext, -1, "no url or cache file");
            return;
        }
        File file = new File(path);
        if (file.length() > 0 && (adContext.getFileSize() <= 0 || file.length() >= adContext.getFileSize())) {
            adContext.setCacheHit(1);
            callback.onPreloadCompleted(adContext, 1);
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(adContext.getUrl()).openConnection();
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                callback.onPreloadFailed(adContext, code, connection.getResponseMessage());
                return;
            }
            long limit = adContext.getPreloadSize() > 0 ? adContext.getPreloadSize() : Long.MAX_VALUE;
            long total = 0;
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // The limit is checked before each read, so a 10000-byte limit can still write
                // 16384 bytes.
                while (total < limit && (n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    total += n;
                    callback.onPreloadProgress(adContext, (int) total);
                }
            }
            adContext.setCacheHit(0);
            callback.onPreloadCompleted(adContext, 0);
        } catch (Exception e) {
            callback.onPreloadFailed(adContext, -2, e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
