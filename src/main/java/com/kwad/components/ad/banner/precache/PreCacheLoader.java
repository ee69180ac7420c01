/*
 * Downloads the start of an ad's video into a cache file on a background task, then reports
 * success or failure to the callback on that task's thread. An ad with no video URL succeeds at
 * once, on the caller's thread.
 */
package com.kwad.components.ad.banner.precache;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.core.network.http.HttpClientHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Fetches the head of an ad's video into the cache before the ad is handed out; an ad without a video
 * has nothing to fetch.
 */
public final class PreCacheLoader {
    private PreCacheLoader() {
    }

    public static void preCache(AdTemplate adTemplate, final AdVideoPreCacheConfig config, final PreCacheCallback callback) {
        final String url = AdInfoHelper.getVideoUrl(AdTemplateHelper.getAdInfo(adTemplate));
        if (TextUtils.isEmpty(url)) {
            callback.onCacheSuccess();
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Context context = ServiceProvider.getContext();
                FileOutputStream out = null;
                boolean ok = false;
                try {
                    // The file name is the hex form of the URL's hashCode, so a repeated URL
                    // overwrites the same file, and different URLs with equal hashes share one
                    // file.
                    File file = new File(context.getCacheDir(), "ksad_video_" + Integer.toHexString(url.hashCode()));
                    out = new FileOutputStream(file);
                    // The config size is in kilobytes; for example, 512 gives a limit of 524288
                    // bytes. A null config passes 0.
                    long limit = config == null ? 0L : config.adVideoPreCacheSize * 1024L;
                    ok = HttpClientHelper.downloadUrlToStream(url, out, limit, false, null);
                } catch (Exception e) {
                    ServiceProvider.reportSdkCaughtException(e);
                } finally {
                    IoUtils.closeQuietly(out);
                }
                // Any exception counts as failure: ok stays false, the exception is reported, and
                // the stream is closed before the callback runs.
                if (ok) {
                    callback.onCacheSuccess();
                } else {
                    callback.onCacheFailed();
                }
            }
        });
    }
}
