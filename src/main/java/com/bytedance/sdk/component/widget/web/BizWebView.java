package com.bytedance.sdk.component.widget.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/** A view that hosts an ad page: what the end card and express renderers do with it (SSWebView is the one kind). */
public abstract class BizWebView extends FrameLayout {
    public BizWebView(Context context) {
        super(context);
    }

    public BizWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void loadUrl(String url);

    public abstract void clearView();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void pauseTimers();

    public abstract void resumeTimers();

    public abstract void destroy();

    public abstract void setWebViewClient(WebViewClient client);

    public abstract void setWebChromeClient(WebChromeClient client);

    public abstract void setDownloadListener(DownloadListener listener);

    public abstract void setDisplayZoomControls(boolean show);
}
