/*
 * Builds the image-loading configuration whose fetcher downloads images through the SDK's shared
 * HTTP client. createNetwork sizes a memory cache from the heap limit and defines an anonymous
 * DiskCache whose call performs a synchronous GET. That call collects optional headers and timing
 * metrics and turns both success and any Throwable into a FetchResult. createNetwork then bundles
 * it with a DiskCacheConfig and the default executor. createLoader passes a context and such a
 * config to ImageLoaderFactory, and getContext supplies the application context from AppContext.
 */
package com.bytedance.sdk.openadsdk.network;

import android.content.Context;

import com.bytedance.sdk.component.image.DiskCache;
import com.bytedance.sdk.component.image.FetchRequest;
import com.bytedance.sdk.component.image.ImageConfig;
import com.bytedance.sdk.component.image.ImageLoader;
import com.bytedance.sdk.component.image.core.ImageLoaderFactory;
import com.bytedance.sdk.component.image.cache.DiskCacheConfig;
import com.bytedance.device.info.IoUtils;
import com.bytedance.sdk.component.image.model.FetchResult;
import com.bytedance.sdk.component.image.model.LoadMetrics;
import com.bytedance.sdk.component.transport.http.Headers;
import com.bytedance.sdk.component.transport.http.Response;
import com.bytedance.sdk.component.transport.http.Interceptor2;
import com.bytedance.sdk.component.transport.http.RequestInfo;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.net.NetClientProvider;
import com.bytedance.sdk.openadsdk.playback.MediaCacheDirs;
import com.text.strings.codec.StringDecoder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NetworkFactory {

    @ATSMethod
    public static Context getContext() {
        return AppContext.getContext();
    }


    @ATSMethod
    public static ImageLoader createLoader(Context context, ImageConfig imageConfig) {
        return ImageLoaderFactory.create(context, imageConfig);
    }

    @ATSMethod
    public static ImageConfig createNetwork() {
        // The size is the heap limit divided by 16, capped at 10 MB, then floored at 5 MB. A 256
        // MB heap gives 16 MB, capped to 10 MB; a 64 MB heap gives 4 MB, raised to 5 MB. intValue
        // keeps only the low 32 bits, so Long.MAX_VALUE becomes -1, divides to 0, and also ends at
        // 5 MB.
        int maxLruCacheSize = Math.min(Long.valueOf(Runtime.getRuntime().maxMemory()).intValue() / 16, 10 * 1024 * 1024);
        int lruCacheSize = Math.max(maxLruCacheSize, 5 * 1024 * 1024);

        final DiskCache cache = new DiskCache() {

            @Override
            public FetchResult call(final FetchRequest imageRequest) {

                // Taken before the client lookup and the request build, so that work counts toward
                // the metrics start time.
                final long start = System.currentTimeMillis();
                Interceptor2 chain =
                        NetClientProvider.getInstance().getConfig().getClient();

                RequestInfo request =
                        new RequestInfo.Builder()
                                .url(imageRequest.getUrl())
                                .get()
                                .header(app.text.crypto.StringDecoder.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{-94}, 242))
                                .build();

                Response response = null;

                // A metrics object exists only when the request asks for one; every later timing
                // step checks it for null instead of re-reading the flag.
                boolean needMetrics = imageRequest.needsMetrics();

                LoadMetrics metrics = null;
                if (needMetrics) {
                    metrics = new LoadMetrics();
                }
                if (metrics != null) {
                    metrics.setStartTime(start);
                }
                try {
                    // This is a blocking call. Any failure here, or while reading the body, lands
                    // in the catch below.
                    response = chain.newCall(request).execute();
                    if (metrics != null) {
                        metrics.setResponseTime(System.currentTimeMillis());
                    }

                    if (imageRequest.getCallback() != null) {
                        // The callback gets status 3 once the response arrives, before the headers
                        // and body are read.
                        imageRequest.getCallback().report(3, null);
                    }

                    Map<String, String> headers = parseHeaders(imageRequest, response);


                    byte[] data = response.body().bytes();
                    // The length entry is added even when header parsing is off, and records 0 if
                    // the body bytes are null; for example, a 2048-byte image stores "2048".
                    headers.put(StringDecoder.decode(new byte[]{}, 222), String.valueOf((data != null ? data.length : 0)));

                    // The server's status code is passed through as is, so a non-2xx response
                    // still comes back as a normal result carrying its body.
                    FetchResult result = new FetchResult<>(response.code(), data,
                            "", headers);
                    if (metrics != null) {
                        metrics.setEndTime(System.currentTimeMillis());
                    }
                    result.setMetrics(metrics);
                    return result;
                } catch (Throwable e) {
                    // Catching Throwable rather than only IOException means errors also become a
                    // result instead of escaping the loader.
                    return buildErrorResponse(metrics, e);
                } finally {
                    // Runs after both the normal return and the error path, so the body has
                    // already been read into data before the response is closed.
                    IoUtils.closeQuietly(response);
                }
            }

            private Map<String, String> parseHeaders(FetchRequest imageRequest, Response response) {
                Map<String, String> headers = new HashMap<>();

                // Without this flag the map stays empty except for the length entry that call
                // adds.
                if (imageRequest.shouldParseHeaders()) {
                    Headers headerInfo = response.headers();
                    for (int i = 0, count = headerInfo.size(); i < count; i++) {
                        String key = headerInfo.name(i);
                        String v = headerInfo.value(i);
                        if (key != null) {
                            // The HashMap keeps only the last value for a repeated header name,
                            // and entries with null names are dropped.
                            headers.put(key, v);
                        }
                    }
                }

                return headers;
            }

            private FetchResult buildErrorResponse(LoadMetrics metrics, Throwable e) {
                Logger2.log(StringDecoder.decode(new byte[]{}, 77), e.getMessage());
                if (metrics != null) {
                    metrics.setEndTime(System.currentTimeMillis());
                }

                // Code 0 marks a failed fetch; the throwable travels with the result alongside a
                // fixed message.
                FetchResult result = new FetchResult<>(0,
                        e,
                        StringDecoder.decode(new byte[]{}, 22));

                result.setMetrics(metrics);

                return result;
            }
        };

        // Passes the computed memory size, a 40 MB (41,943,040-byte) limit and the media cache
        // subdirectory; the other arguments are fixed.
        DiskCacheConfig diskCacheConfig =
                new DiskCacheConfig(lruCacheSize, 0,
                        40L * 1024 * 1024, true, true, new File(MediaCacheDirs.getCacheSubDir()));

        return new com.bytedance.sdk.component.image.core.DefaultImageConfig.Builder()
                        .diskCacheConfig(diskCacheConfig)
                        .executor(TaskExecutor.defaultExecutor())
                        .diskCache(cache)
                        .build();
    }
}
