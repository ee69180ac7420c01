/*
 * Delivers a finished result to callbacks, fanning out to every request PendingQueueStep merged
 * under the same request ID, then clearing and removing that queue. Each callback receives a
 * result built from its own params, the result object, the response headers and the cacheable
 * flag. The result is adjusted per load type. Type 2 decodes a byte result into a Bitmap for each
 * caller. Type 3 prefers the raw bytes and may reread them from the image cache.
 */
package com.bytedance.sdk.component.pipeline;

import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.Response;
import com.bytedance.sdk.component.image.ImageLoaderManager;
import com.bytedance.sdk.component.image.core.RenderParams;
import com.bytedance.sdk.component.image.core.ResultBuilder;

import java.util.List;
import java.util.Map;

import app.text.crypto.StringDecoder;

/**
 * 结果回调分发步骤。
 * 根据加载类型将最终数据传递给用户回调，
 * 并通知同一请求 ID 下所有等待中的请求。
 */
public class ResultDeliveryStep<T> extends Step {
    private T result;
    /**
     * Response that supplied the data and the source of delivered headers; null for cache hits.
     */
    private Response config;
    private boolean cacheable;
    /**
     * Encoded bytes behind the result; null when only a decoded Bitmap is known, as with a
     * bitmap-cache hit.
     */
    private byte[] rawBytes;

    public ResultDeliveryStep(T result, byte[] rawBytes, Response cfg, boolean cacheable) {
        this.result = result;
        this.config = cfg;
        this.cacheable = cacheable;
        this.rawBytes = rawBytes;
    }

    /**
     * Only network results carry headers; cache hits deliver null.
     */
    private Map<String, String> getHeaders() {
        return (this.config != null) ? this.config.getHeaders() : null;
    }

    @Override
    public void process(RenderParams params) {
        String key = params.getRequestId();
        ImageLoaderManager loader = params.getLoader();
        Map<String, List<RenderParams>> pendingTasks = loader.getPendingTasks();
        List<RenderParams> batches = pendingTasks.get(key);
        if (batches == null) {
            deliverResult(params);
        } else {
            // Each merged request gets its own delivery, so one fetched result serves all waiting
            // callers.
            synchronized (batches) {
                for (RenderParams batch : batches) {
                    deliverResult(batch);
                }
                batches.clear();
                pendingTasks.remove(key);
            }
        }
    }

    private void deliverResult(RenderParams params) {
        ImageCallback callback = params.getCallback();
        int loadType = params.getLoadType();
        // A local copy, so decoding for one caller leaves the shared result unchanged for the
        // next.
        Object res = result;
        // Requests without a callback are skipped entirely.
        if (callback != null) {
            switch (loadType) {
                case 2:
                    if (res instanceof byte[]) {
                        try {
                            // Decoding uses each caller's own display parameters, so merged
                            // requests get a Bitmap built for their own settings.
                            res = params.getLoader().toDisplayParams(params).decode((byte[]) res);
                        } catch (Throwable ex) {
                            // A decode failure reports 2000 and returns, so this caller gets no
                            // onSuccess.
                            callback.onFailure(2000, com.codec.text.util.StringDecoder.decode(new byte[]{}, 127), ex);
                            return;
                        }
                    }
                    break;

                case 3:
                    CacheConfig cfg = params.getCacheConfig();
                    // Example: a bitmap-cache hit has no raw bytes, so with a count-limited config
                    // the encoded bytes are reread from the image cache by cache key. The value is
                    // kept in the field for later callers in the same batch.
                    if (rawBytes == null && cfg.hasCountLimit()) {
                        rawBytes = params.getLoader().obtainImageCache(cfg).get(params.getCacheKey());
                    }
                    res = rawBytes != null ? rawBytes : result;
                    if (!(res instanceof byte[])) {
                        callback.onFailure(2000, StringDecoder.decode(new byte[]{}, 205), new RuntimeException(com.codec.text.util.StringDecoder.decode(new byte[]{}, 42)));
                    }
                    break;
                default:
                    break;
            }

            callback.onSuccess(new ResultBuilder().build(params, res, getHeaders(), cacheable));
        }
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 175);
    }
}
