package com.kwad.sdk.core.webview.client;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kwad.sdk.core.webview.offline.OfflineCacheManager;

/**
 * The SDK's base web view client: a page's requests are answered from the H5 offline package cache
 * ("hybrid load") when the cache holds them, unless the page turns that off.
 */
public class BaseWebViewClient extends WebViewClient {
    /** The page's id in the load reports. */
    protected String mUniqueId = "";
    private boolean needHybridLoad = true;

    public final void setNeedHybridLoad(boolean needHybridLoad) {
        this.needHybridLoad = needHybridLoad;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (needHybridLoad) {
            WebResourceResponse cached = OfflineCacheManager.getInstance().shouldInterceptRequest(url, mUniqueId);
            if (cached != null) {
                return cached;
            }
        }
        return super.shouldInterceptRequest(view, url);
    }
}
