package com.bytedance.sdk.component.adexpress.webcache;

import android.webkit.JavascriptInterface;

import com.bytedance.sdk.component.bridge.WebViewBridge;

/** The business JS interface of a pooled web view: hands the page's calls to the bridge set last. */
public class BizJsBridgeHolder {
    private volatile WebViewBridge bridge;

    public BizJsBridgeHolder(WebViewBridge bridge) {
        this.bridge = bridge;
    }

    public void setBridge(WebViewBridge bridge) {
        this.bridge = bridge;
    }

    @JavascriptInterface
    public void invokeMethod(String url) {
        WebViewBridge current = bridge;
        if (current != null) {
            current.invokeMethod(url);
        }
    }
}
