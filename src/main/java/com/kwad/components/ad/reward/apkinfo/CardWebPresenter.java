package com.kwad.components.ad.reward.apkinfo;

import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.handler.listener.JsBridgeListener;

/** The apk info card's web version: a {@link WebViewPresenter} that tells its listener the card button's text, and stops its page on release. */
public class CardWebPresenter extends WebViewPresenter {
    private WebCardListener listener;

    public CardWebPresenter(KsAdWebView webView, ViewGroup nativeView, ApkDownloadHelper apkDownloadHelper,
                            JsBridgeListener jsBridgeListener) {
        super(webView, nativeView, apkDownloadHelper, jsBridgeListener);
    }

    public void setListener(WebCardListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
        if (webView != null) {
            webView.stopLoading();
            webView.setWebViewClient(new WebViewClient());
        }
    }
}
