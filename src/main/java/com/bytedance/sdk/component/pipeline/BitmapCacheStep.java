/*
 * Pipeline step that looks for an already decoded Bitmap for the request URL before any byte-level
 * cache is tried. Only load types 1 and 2 query the decoders. A hit goes straight to
 * ResultDeliveryStep with no raw bytes and no response. A miss moves to DiskCacheStep when the
 * cache config has a count limit, and to CacheLookupStep otherwise.
 */
package com.bytedance.sdk.component.pipeline;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.image.ResponseDecoder;
import com.bytedance.sdk.component.image.core.RenderParams;

import java.util.Collection;

import app.text.crypto.StringDecoder;

/**
 * 位图缓存检查步骤。
 * 检查解码后的 Bitmap 缓存中是否存在命中结果。
 */
public class BitmapCacheStep extends Step {
    /**
     * Queries only the decoder the loader returns for this request's cache config.
     */
    private Bitmap loadCachedBitmap(RenderParams params) {
        return params.getLoader().obtainDecoder(params.getCacheConfig()).decode(params.getUrl());
    }

    /**
     * Walks every decoder the loader holds and returns the first non-null Bitmap. It returns null
     * when the collection is null or empty, or when all decoders miss.
     */
    private Bitmap loadFromAllCaches(RenderParams params) {
        Collection<ResponseDecoder> decoders = params.getLoader().getDecoders();
        if (decoders == null) {
            return null;
        }
        Bitmap result = null;
        for (ResponseDecoder decoder : decoders) {
            result = decoder.decode(params.getUrl());
            if (result != null) {
                break;
            }
        }
        return result;
    }

    @Override
    public void process(RenderParams params) {
        int loadType = params.getLoadType();
        Bitmap cached = null;

        // Other load types skip the bitmap lookup, so cached stays null and the miss branch below
        // runs.
        if (loadType == 2 || loadType == 1) {
            // Skipping memory, or an available config, widens the search to all decoders instead
            // of the single configured one.
            if (params.isSkipMemory() || params.getCacheConfig().isAvailable()) {
                cached = loadFromAllCaches(params);
            } else {
                cached = loadCachedBitmap(params);
            }
        }

        if (cached == null) {
            if (params.getCacheConfig().hasCountLimit()) {
                params.setStep(new DiskCacheStep());
            } else {
                params.setStep(new CacheLookupStep());
            }
        } else {
            params.setStep(new ResultDeliveryStep<Bitmap>(cached, null, null, false));
        }
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 223);
    }
}
