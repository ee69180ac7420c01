/*
 * Decodes the encoded bytes held by this step into a Bitmap, using the decoder the loader builds
 * from the request's display parameters. On success it schedules ResultDeliveryStep with the
 * bitmap, the original bytes and the response. It then stores the bitmap in the decoder cache,
 * keyed by URL, so BitmapCacheStep can hit it later. A null bitmap or any thrown error is reported
 * with code 1002 through deliverError.
 */
package com.bytedance.sdk.component.pipeline;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.image.ImageParser;
import com.bytedance.sdk.component.image.Response;
import com.bytedance.sdk.component.image.ImageLoaderManager;
import com.bytedance.sdk.component.image.core.RenderParams;
import com.bytedance.sdk.component.image.impl.decode.BitmapDecoder;

import app.text.crypto.StringDecoder;

/**
 * 字节数组位图解码步骤。
 * 将编码字节数据解码为可显示的 Bitmap，并写入位图缓存。
 */
public class ByteArrayDecodeStep extends Step {
    private byte[] data;
    /**
     * Network response that produced the bytes; null when the bytes came from a cache.
     */
    private Response callback;

    public ByteArrayDecodeStep(byte[] data, Response cfg) {
        this.data = data;
        this.callback = cfg;
    }

    /**
     * With no response the bytes came from a cache, so a failed decode retries over the network
     * instead of failing the request.
     */
    private void deliverError(int errorCode, String errorMessage, Throwable exception, RenderParams params) {
        if (this.callback == null) {
            params.setStep(new NetworkFetchStep());
        } else {
            params.setStep(new ErrorDeliveryStep(errorCode, errorMessage, exception));
        }
    }

    @Override
    public void process(RenderParams params) {
        ImageLoaderManager loader = params.getLoader();
        BitmapDecoder toDisplayParams = loader.toDisplayParams(params);
        try {
            Bitmap bitmap = null;
            ImageParser progressListener = params.getProgressListener();
            if (progressListener != null) {
                // Progress events 10 and 11 bracket the decode; event 11 carries the bitmap, which
                // is null when decoding returned nothing.
                progressListener.report(10, null);
            }
            bitmap = toDisplayParams.decode(this.data);
            if (bitmap != null) {
                // The next step is set before the cache write, so if put throws, the catch block
                // replaces that step with an error or network step.
                params.setStep(new ResultDeliveryStep<Bitmap>(bitmap, this.data, this.callback, false));
                String cacheKey = params.getUrl();
                loader.obtainDecoder(params.getCacheConfig()).put(cacheKey, bitmap);
            } else {
                deliverError(1002, com.codec.text.util.StringDecoder.decode(new byte[]{}, 81), null, params);
            }
            if (progressListener != null) {
                progressListener.report(11, bitmap);
            }
        } catch (Throwable th) {
            // The error message is a fixed prefix followed by the throwable's own message.
            deliverError(1002, new StringBuilder(StringDecoder.decode(new byte[]{}, 98)).append(th.getMessage()).toString(), th, params);
        }
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 47);
    }
}
