package com.bytedance.sdk.component.utils;

import android.webkit.WebView;

/** Runs a script on a page (a {@code javascript:} URL) or opens a URL in a web view. */
public final class WebViewHelper {
    private static final String SCRIPT_SCHEME = "javascript:";

    private WebViewHelper() {
    }

    public static void load(WebView webView, String url) {
        if (webView == null || url == null) {
            return;
        }
        if (url.startsWith(SCRIPT_SCHEME)) {
            webView.evaluateJavascript(url.substring(SCRIPT_SCHEME.length()), null);
        } else {
            webView.loadUrl(url);
        }
    }
}
