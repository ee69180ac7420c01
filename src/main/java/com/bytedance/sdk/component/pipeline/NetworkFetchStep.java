/*
 * Downloads the image bytes for the source URL with one of two clients the loader provides,
 * passing headers, timeout and the progress listener. A 200 response moves to ByteResultStep with
 * the body and the response. It writes the bytes at once into the image cache when the config has
 * a count limit, and queues an executor task that stores them in the byte store when the size flag
 * is set. Any other status becomes an ErrorDeliveryStep with the response's code and message. A
 * thrown exception becomes code 1004.
 */
package com.bytedance.sdk.component.pipeline;

import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.CacheStore;
import com.bytedance.sdk.component.image.DiskCache;
import com.bytedance.sdk.component.image.Response;
import com.bytedance.sdk.component.image.ImageLoaderManager;
import com.bytedance.sdk.component.image.core.RenderParams;
import com.bytedance.sdk.component.image.net.NetworkRequest;

import app.text.crypto.StringDecoder;

/**
 * 网络获取步骤。
 * 从网络请求图像数据，成功后按缓存配置写入磁盘缓存，
 * 并异步写入内存缓存。
 */
public class NetworkFetchStep extends Step {
    @Override
    public void process(RenderParams params) {
        final ImageLoaderManager loader = params.getLoader();
        // The request's flag picks getDiskCache or getHttpStack; both return the same client type.
        DiskCache downloader = params.isUseOkHttp() ? loader.getDiskCache() : loader.getHttpStack();
        params.setCacheable(false);
        try {
            Response response = downloader.call(new NetworkRequest(params.getSourceUrl(), params.getHeaders(),
                    params.getTimeout(), params.getProgressListener()));
            int code = response.getCode();
            // Response headers replace the request headers whatever the status.
            params.setHeaders(response.getHeaders());
            if (response.getCode() == 200) {
                // A 200 body is cast to byte[]; a body of any other type throws here and is
                // reported as 1004.
                final byte[] bytes = (byte[]) response.getBody();
                params.setStep(new ByteResultStep(bytes, response));

                final String key = params.getCacheKey();
                final CacheConfig cacheConfig = params.getCacheConfig();

                // This write runs on the calling thread, so DiskCacheStep can find the bytes as
                // soon as process returns.
                if (cacheConfig.hasCountLimit()) {
                    loader.obtainImageCache(params.getCacheConfig()).put(key, bytes);
                }

                // The byte-store write is deferred to the executor; key, config and bytes are
                // captured as finals before submission.
                loader.getExecutor().submit(new Runnable() {
                    @Override
                    public void run() {
                        if (cacheConfig.isSizeEnabled()) {
                            CacheStore cache = loader.obtainRequest(params.getCacheConfig());
                            cache.put(key, bytes);
                        }
                    }
                });
                return;
            }
            loader.getHttpStack();
            String.valueOf(response);
            Object xjob = response.getBody();
            // A non-200 body that is a Throwable becomes the error cause; any other body is
            // dropped.
            Throwable th = xjob instanceof Throwable ? (Throwable) xjob : null;
            deliverError(code, response.getMessage(), th, params);
        } catch (Throwable th2) {
            deliverError(1004, StringDecoder.decode(new byte[]{}, 145), th2, params);
        }
    }

    private void deliverError(int errorCode, String errorMessage, Throwable exception, RenderParams params) {
        params.setStep(new ErrorDeliveryStep(errorCode, errorMessage, exception));
    }

    @Override
    public String getName() {
        return com.codec.text.util.StringDecoder.decode(new byte[]{}, 144);
    }
}
