package com.kwad.components.ad.reward.apkinfo;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.handler.listener.JsBridgeListener;

/**
 * The web version of an apk card: the ad's web card page ({@code adWebCardInfo.cardUrl}) loads into the
 * card's web view; once loaded it shows in place of the native card, and the bridge listener is told.
 * Without a card URL the native card stays.
 */
public class WebViewPresenter {
    protected final KsAdWebView webView;
    protected final ViewGroup nativeView;
    private final JsBridgeListener jsBridgeListener;

    public WebViewPresenter(KsAdWebView webView, ViewGroup nativeView, ApkDownloadHelper apkDownloadHelper,
                            JsBridgeListener jsBridgeListener) {
        this.webView = webView;
        this.nativeView = nativeView;
        this.jsBridgeListener = jsBridgeListener;
    }

    public void bind(AdTemplate adTemplate, AdBaseFrameLayout rootContainer) {
        String url = AdTemplateHelper.getAdInfo(adTemplate).adStyleInfo.playEndInfo.adWebCardInfo.cardUrl;
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                webView.setVisibility(View.VISIBLE);
                if (nativeView != null) {
                    nativeView.setVisibility(View.GONE);
                }
                if (jsBridgeListener != null) {
                    jsBridgeListener.onJsBridgeReady(null);
                }
            }
        });
        webView.loadUrl(url);
    }
}
