package com.kwad.components.core.playable;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.components.core.webview.jshandler.StatusJsHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.core.webview.KsAdWebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ad's playable (trial) page: the page's web view loads the ad's playable URL, shows over the page when
 * asked, and tells its listeners how the load went (status 1 loaded, else failed).
 */
public class PlayableController {
    private AdTemplate adTemplate;
    private AdBaseFrameLayout rootView;
    private KsAdWebView webView;
    private long loadTime = -1;
    private boolean ready;
    private StatusJsHandler.StatusListener statusListener;
    private final List<StatusJsHandler.StatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private KsAdWebView.WebListener webListener;

    public void init(AdTemplate adTemplate, AdBaseFrameLayout rootView, ApkDownloadHelper apkDownloadHelper) {
        this.adTemplate = adTemplate;
        this.rootView = rootView;
    }

    /** Loads the playable URL into the page's web view; the load time is when it started (-1: not started). */
    public void attach() {
        webView = rootView == null ? null : (KsAdWebView) rootView.findViewById(R.id.ksad_playable_webview);
        String url = AdInfoHelper.getPlayableUrl(AdTemplateHelper.getAdInfo(adTemplate));
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                if (webListener != null) {
                    webListener.onPageStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                ready = true;
                notifyStatus(1, null);
                if (webListener != null) {
                    webListener.onPageFinished();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                notifyStatus(0, response.getReasonPhrase());
                if (webListener != null) {
                    webListener.onReceivedHttpError(response.getStatusCode(), response.getReasonPhrase(),
                            String.valueOf(request.getUrl()));
                }
            }
        });
        loadTime = System.currentTimeMillis();
        webView.loadUrl(url);
    }

    private void notifyStatus(int status, String errorMsg) {
        StatusJsHandler.JsHandlerStatusResult result = new StatusJsHandler.JsHandlerStatusResult();
        result.status = status;
        result.errorMsg = errorMsg;
        if (statusListener != null) {
            statusListener.onStatusChanged(result);
        }
        for (StatusJsHandler.StatusListener listener : statusListeners) {
            listener.onStatusChanged(result);
        }
    }

    public void detach() {
        if (webView != null) {
            webView.stopLoading();
            webView.setWebViewClient(new WebViewClient());
        }
        statusListener = null;
        webListener = null;
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the loaded page over the reward page; {@code source} is what opened it. */
    public void show(PlayableSource source) {
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (webView != null) {
            webView.setVisibility(View.INVISIBLE);
        }
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void setStatusListener(StatusJsHandler.StatusListener listener) {
        statusListener = listener;
    }

    public void addStatusListener(StatusJsHandler.StatusListener listener) {
        statusListeners.add(listener);
    }

    public void removeStatusListener(StatusJsHandler.StatusListener listener) {
        statusListeners.remove(listener);
    }

    public void setWebListener(KsAdWebView.WebListener listener) {
        webListener = listener;
    }
}
