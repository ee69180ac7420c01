/*
 * Keeps the hosting view apart from the WebView inside it, and maps page loading, script calls, JS
 * interfaces and WebSettings flags onto simple setters.
 */
package com.bytedance.sdk.component.webview;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/** A view that holds a WebView: what the JS bridge and the web view pool need of it. */
public interface WebViewWrapper {
    /**
     * Returns the view to add to a layout; this can differ from getWebView, since SSWebView
     * returns itself here and its inner WebView there.
     */
    View getView();

    WebView getWebView();

    Context getContext();

    String getUrl();

    void loadUrl(String url);

    /**
     * WebView accepts a null callback, as WebViewHelper passes when it needs no result.
     */
    void evaluateJavascript(String script, ValueCallback<String> callback);

    void addJavascriptInterface(Object object, String name);

    void removeJavascriptInterface(String name);

    /**
     * SSWebView applies the layer type to both the wrapper and its inner WebView.
     */
    void setLayerType(int layerType, Paint paint);

    void setJavaScriptEnabled(boolean enabled);

    void setDomStorageEnabled(boolean enabled);

    /**
     * Together with the two calls after it, this sets the WebSettings flags that govern file
     * access from pages.
     */
    void setAllowFileAccess(boolean allow);

    void setAllowFileAccessFromFileURLs(boolean allow);

    void setAllowUniversalAccessFromFileURLs(boolean allow);

    void setBlockNetworkImage(boolean block);

    void setDisplayZoomControls(boolean show);

    void setSupportZoom(boolean support);

    void setUseWideViewPort(boolean use);

    void setLoadWithOverviewMode(boolean overview);

    void setMediaPlaybackRequiresUserGesture(boolean require);

    void setMixedContentMode(int mode);

    void setSavePassword(boolean save);
}
