/*
 * Supplies the template layer's fixed limits (100 cached, 10 idle and 10 cached pooled items), a
 * new request from the shared network client, the SDK version used to tag stored templates, and
 * the screen width in pixels.
 */
package com.bytedance.sdk.component.adexpress.template.config;

import android.content.Context;

import com.bytedance.sdk.component.cache.UrlRequest;
import com.bytedance.sdk.component.cache.provider.ContextHolder;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;

/** The express-ad layer's limits and requests: cached templates, pooled web views, screen width. */
public class ManagerConfig {
    private static final int MAX_CACHE_COUNT = 100;
    private static final int MAX_IDLE_COUNT = 10;
    private static final int MAX_CACHED_COUNT = 10;

    public int getMaxCacheCount() {
        return MAX_CACHE_COUNT;
    }

    public int getMaxIdleCount() {
        return MAX_IDLE_COUNT;
    }

    public int getMaxCachedCount() {
        return MAX_CACHED_COUNT;
    }

    public UrlRequest createRequest() {
        return AdManagerHolder.getInstance().getNetClient().newRequest();
    }

    /** Templates are stored under the SDK's version. */
    public String getVersionTag() {
        return AdSdkManager.SDK_VERSION;
    }

    public int getScreenWidth() {
        Context context = ContextHolder.getContext();
        // A missing context yields 0, so a width of 0 means no context was available rather than a
        // real screen size.
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }
}
