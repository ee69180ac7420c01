package com.bytedance.sdk.component.utils;

import android.webkit.WebView;
import com.bytedance.sdk.component.webview.WebViewWrapper;

public class JsLoader {
    public static void loadUrl(WebViewWrapper p0, String p1) {
    }

    public static void loadUrlInWebView(WebView p0, String p1) {
    }
}
