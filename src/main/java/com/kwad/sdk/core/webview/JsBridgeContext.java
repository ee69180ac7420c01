package com.kwad.sdk.core.webview;

import android.webkit.WebView;

import com.kwad.sdk.core.response.model.AdTemplate;

/** What the script handlers of one web page share: the page's web view and the ad it shows. */
public final class JsBridgeContext {
    public WebView webView;
    private AdTemplate adTemplate;

    public void setAdTemplate(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public AdTemplate getAdTemplate() {
        return adTemplate;
    }
}
