/*
 * Wraps one WebView, built in init and sized to fill the frame, and forwards loading, script, JS
 * interface, client, lifecycle and WebSettings calls to it. Callers can therefore work through the
 * BizWebView and WebViewWrapper types. The inner view's scroll hook reports the vertical offset to
 * an optional ScrollListener. dispatchTouchEvent reports press or move state to a
 * TouchStateListener and can keep ancestors from taking the gesture. reset clears the listeners,
 * the touch flag and the material meta so a pooled view can take a new page, but leaves mode, its
 * config, the clients and the JS interfaces in place. destroy detaches the inner view and then
 * destroys it.
 */
package com.bytedance.sdk.component.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.webview.WebViewWrapper;
import com.bytedance.sdk.component.widget.web.BizWebView;

/** The SDK's web view: a FrameLayout around one WebView, with the settings and hooks the ad pages use. */
public class SSWebView extends BizWebView implements WebViewWrapper {
    /**
     * Set once in init by both constructors; every forwarding method dereferences it.
     */
    private WebView webView;
    /**
     * When true, each touch event dispatched asks the parent not to intercept.
     */
    private boolean preventTouchEvent;
    private Object materialMeta;
    /**
     * Written together with modeConfig by setMode; reset leaves both as they are.
     */
    private int mode;
    private Object modeConfig;
    private ScrollListener scrollListener;
    private TouchStateListener touchStateListener;

    public SSWebView(Context context) {
        super(context);
        // init runs after super, so the FrameLayout is built before the inner view is added to it.
        init(context);
    }

    public SSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // An anonymous subclass hooks scroll changes of the page itself, which the wrapper frame
        // does not see.
        webView = new WebView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // The field is read on each scroll, so setting the listener to null (as reset
                // does) stops the reports at once.
                if (scrollListener != null) {
                    // Only t, the new vertical offset, is passed on; scrolling from 0 to 240 px
                    // reports 240.
                    scrollListener.onScrollChanged(t);
                }
            }
        };
        // MATCH_PARENT on both axes makes the page fill the wrapper, whatever size the wrapper is
        // given.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Told of the page's vertical scroll position. */
    public interface ScrollListener {
        void onScrollChanged(int currentHeight);
    }

    /** Told whether a touch gesture is in progress on the page. */
    public interface TouchStateListener {
        void onTouchStateChanged(boolean gestureTouch);
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setTouchStateListener(TouchStateListener listener) {
        this.touchStateListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before super dispatch, so the listener hears of every event even when the WebView
        // consumes it.
        if (touchStateListener != null) {
            int action = ev.getActionMasked();
            // DOWN and MOVE report true; UP, CANCEL and any other action report false.
            touchStateListener.onTouchStateChanged(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
        }
        if (preventTouchEvent) {
            // Asked again on each event because a ViewGroup clears this request when a new gesture
            // starts with ACTION_DOWN.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Keeps the parents from taking the page's touch events (e.g. horizontal swipes inside the page). */
    public void setIsPreventTouchEvent(boolean prevent) {
        this.preventTouchEvent = prevent;
    }

    public void setMaterialMeta(Object materialMeta) {
        this.materialMeta = materialMeta;
    }

    /** The page's display mode and the config that goes with it, set by the page through the bridge. */
    public void setMode(int mode, Object config) {
        this.mode = mode;
        this.modeConfig = config;
    }

    @Override
    public View getView() {
        // Returns the frame rather than the inner WebView, so layouts get the wrapper along with
        // its background and layer settings.
        return this;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public String getUrl() {
        // WebView.getUrl can return null before any page has loaded.
        return webView.getUrl();
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void reloadPage() {
        webView.reload();
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback);
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    @Override
    public void removeJavascriptInterface(String name) {
        webView.removeJavascriptInterface(name);
    }

    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public void setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    public void setDownloadListener(DownloadListener listener) {
        webView.setDownloadListener(listener);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Both the frame and the WebView are painted, since the WebView draws its own background
        // over the frame.
        super.setBackgroundColor(color);
        webView.setBackgroundColor(color);
    }

    @Override
    public void setLayerType(int layerType, Paint paint) {
        // Applied to the wrapper and the inner view alike, so both render with the same layer
        // type.
        super.setLayerType(layerType, paint);
        webView.setLayerType(layerType, paint);
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void pauseTimers() {
        webView.pauseTimers();
    }

    public void resumeTimers() {
        webView.resumeTimers();
    }

    @SuppressWarnings("deprecation")
    public void clearView() {
        // Replaces the page with an empty document; WebView.clearView is deprecated, so
        // about:blank is loaded in its place.
        webView.loadUrl("about:blank");
    }

    /** Makes the view ready for its next page in the pool. */
    public void reset() {
        // Stops any load still running, so it cannot finish into the next page's session.
        webView.stopLoading();
        // Clears the back and forward list, so going back cannot return to the previous page.
        webView.clearHistory();
        scrollListener = null;
        touchStateListener = null;
        preventTouchEvent = false;
        materialMeta = null;
    }

    public void destroy() {
        // Removes the inner view from the hierarchy before destroying it, which WebView.destroy
        // expects.
        removeAllViews();
        webView.destroy();
    }

    public String getUserAgentString() {
        return settings().getUserAgentString();
    }

    /**
     * Fetches the inner view's WebSettings on each call; no copy is kept.
     */
    private WebSettings settings() {
        return webView.getSettings();
    }

    @Override
    public void setJavaScriptEnabled(boolean enabled) {
        settings().setJavaScriptEnabled(enabled);
    }

    @Override
    public void setDomStorageEnabled(boolean enabled) {
        settings().setDomStorageEnabled(enabled);
    }

    @Override
    public void setAllowFileAccess(boolean allow) {
        settings().setAllowFileAccess(allow);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setAllowFileAccessFromFileURLs(boolean allow) {
        settings().setAllowFileAccessFromFileURLs(allow);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setAllowUniversalAccessFromFileURLs(boolean allow) {
        settings().setAllowUniversalAccessFromFileURLs(allow);
    }

    @Override
    public void setBlockNetworkImage(boolean block) {
        settings().setBlockNetworkImage(block);
    }

    @Override
    public void setDisplayZoomControls(boolean show) {
        settings().setDisplayZoomControls(show);
    }

    @Override
    public void setSupportZoom(boolean support) {
        settings().setSupportZoom(support);
    }

    @Override
    public void setUseWideViewPort(boolean use) {
        settings().setUseWideViewPort(use);
    }

    @Override
    public void setLoadWithOverviewMode(boolean overview) {
        settings().setLoadWithOverviewMode(overview);
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        settings().setMediaPlaybackRequiresUserGesture(require);
    }

    @Override
    public void setMixedContentMode(int mode) {
        // Takes the WebSettings MIXED_CONTENT_* constants.
        settings().setMixedContentMode(mode);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setSavePassword(boolean save) {
        settings().setSavePassword(save);
    }
}
