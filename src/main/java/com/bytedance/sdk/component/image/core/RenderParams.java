/*
 * Holds the changing state of a single load, which pipeline steps read and update through its
 * setters. The source URL, cache key and target size are filled in lazily: each prepare method
 * fills only values that are still unset. The source-URL and cache-key getters call those methods,
 * so the key always comes from the source URL fixed at first use. run fills all three values, then
 * passes the object from step to step, and a step picks the next one by calling setStep inside
 * process.
 */
package com.bytedance.sdk.component.image.core;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.ImageLoaderManager;
import com.bytedance.sdk.component.image.ImageParser;
import com.bytedance.sdk.component.image.LoadTask;
import com.bytedance.sdk.component.image.cache.DiskCacheConfig;
import com.bytedance.sdk.component.pipeline.PipelineStep;
import com.bytedance.sdk.component.pipeline.UrlResolveStep;
import com.bytedance.sdk.component.utils.FileHashUtils;

import java.util.Map;

/**
 * One image load as it goes through the loader's steps: what to load (source, URL, cache key), how (size, scale
 * type, bitmap config, load type: 1 = bitmap or GIF bytes, 2 = bitmap, 3 = bytes), where the result goes, and the
 * step it is at. {@link #run()} drives the steps on the calling thread until none is left.
 */
public class RenderParams implements LoadTask {
    private final ImageLoaderManager loader;
    private final String source;
    private final String key;
    private final ImageCallback callback;
    private final ImageView target;
    /**
     * Set by steps or callers, and preferred over source only if it is non-empty when
     * prepareSource first runs; setting it later leaves sourceUrl unchanged.
     */
    private String url;
    private String sourceUrl;
    /**
     * Computed once by prepareCacheKey and then kept, so later changes to key inputs do not alter
     * it.
     */
    private String cacheKey;
    private Map<String, String> headers;
    private int maxWidth;
    private int maxHeight;
    private ImageView.ScaleType scaleType;
    private Bitmap.Config bitmapConfig;
    private int loadType = 1;
    private int timeout;
    private ImageParser progressListener;
    private boolean useOkHttp = true;
    private boolean cacheable = true;
    private int contentLength;
    private LoadFailure failure;
    /**
     * The step to run next; run clears it before each process call, so a step that sets no
     * successor ends the load.
     */
    private PipelineStep step;

    public RenderParams(ImageLoaderManager loader, String source, String key, ImageCallback callback, ImageView target) {
        this.loader = loader;
        this.source = source;
        this.key = key;
        this.callback = callback;
        this.target = target;
    }

    /** Runs the load from its first step (URL resolution) to its last. */
    public void run() {
        // Order matters: the cache key may be hashed from the source URL, and the target size must
        // be known before any step builds a request id from it.
        prepareSource();
        prepareCacheKey();
        prepareTarget();
        step = new UrlResolveStep();
        while (step != null) {
            // Clearing the field before process lets setStep inside process name the next step;
            // without a call to setStep the loop stops on this thread.
            PipelineStep current = step;
            step = null;
            current.process(this);
        }
    }

    @Override
    public void prepareSource() {
        if (sourceUrl == null) {
            // Example: with url null or "" and source "a.png", sourceUrl becomes "a.png"; with url
            // "b.png" it becomes "b.png".
            sourceUrl = TextUtils.isEmpty(url) ? source : url;
        }
    }

    @Override
    public void prepareCacheKey() {
        if (cacheKey == null) {
            prepareSource();
            // An explicit non-empty key always wins; otherwise the key is the MD5 of the source
            // URL, so equal URLs share cache entries.
            cacheKey = !TextUtils.isEmpty(key) ? key : FileHashUtils.md5(sourceUrl);
        }
    }

    @Override
    public void prepareTarget() {
        // Only when neither limit was set by setSize; a view not yet laid out reports 0 for both,
        // which leaves the decode unlimited.
        if (target != null && maxWidth <= 0 && maxHeight <= 0) {
            maxWidth = target.getWidth();
            maxHeight = target.getHeight();
        }
        // A scale type set by the caller is kept; the view's type only fills the gap.
        if (target != null && scaleType == null) {
            scaleType = target.getScaleType();
        }
    }

    @Override
    public String getDetail() {
        // Log line; cacheable defaults to true, so a request shows "cached" unless a step calls
        // setCacheable(false).
        return sourceUrl + " key=" + cacheKey + " size=" + maxWidth + "x" + maxHeight + " type=" + loadType
                + " bytes=" + contentLength + (cacheable ? " cached" : " fetched");
    }

    public ImageLoaderManager getLoader() {
        return loader;
    }

    public CacheConfig getCacheConfig() {
        // Returns DiskCacheConfig's default whatever the request's own fields are.
        return DiskCacheConfig.getDefault();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSourceUrl() {
        prepareSource();
        return sourceUrl;
    }

    public String getCacheKey() {
        prepareCacheKey();
        return cacheKey;
    }

    /** Loads of the same image, size and type share one run. */
    public String getRequestId() {
        // Example: key "abc", load type 2 and size 100x50 give "abc#2#100x50"; because size and
        // type are in the id, the same image at another size gets a separate run.
        return getCacheKey() + "#" + loadType + "#" + maxWidth + "x" + maxHeight;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public ImageCallback getCallback() {
        return callback;
    }

    public ImageParser getProgressListener() {
        return progressListener;
    }

    public void setProgressListener(ImageParser progressListener) {
        this.progressListener = progressListener;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    /** A request never skips its own configuration's memory caches. */
    public boolean isSkipMemory() {
        return false;
    }

    public void setStep(PipelineStep step) {
        this.step = step;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isUseOkHttp() {
        return useOkHttp;
    }

    public void setUseOkHttp(boolean useOkHttp) {
        this.useOkHttp = useOkHttp;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public void setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * Overrides the view-derived size; prepareTarget fills size only while both values are 0 or
     * less.
     */
    public void setSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /** The decoded bitmap's target width (its exact width for FIT_XY). */
    public int getDecodeOption() {
        return maxWidth;
    }

    /** The decoded bitmap's target height. */
    public int getExtraOption() {
        return maxHeight;
    }

    public LoadFailure getFailure() {
        return failure;
    }

    public void setFailure(LoadFailure failure) {
        this.failure = failure;
    }
}
