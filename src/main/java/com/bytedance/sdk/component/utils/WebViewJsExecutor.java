package com.bytedance.sdk.component.utils;

import android.webkit.WebView;

public class WebViewJsExecutor {
    public static void execute(WebView p0, String p1) {
    }
}
