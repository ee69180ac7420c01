package com.bytedance.sdk.component.utils;

import android.os.Looper;
import android.webkit.WebView;

import com.bytedance.sdk.component.webview.WebViewWrapper;

/** Runs the SDK's scripts in a page, on the main thread (a script URL is loaded, a script body evaluated). */
public class JsLoader {
    public static void loadUrl(final WebViewWrapper webView, final String url) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    public static void loadUrlInWebView(final WebView webView, final String script) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    private static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            ThreadManager.getMainHandler().post(runnable);
        }
    }
}
