package com.kwad.sdk.core.webview;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.kwad.sdk.core.view.AdBaseFrameLayout;

import com.kwad.sdk.core.response.model.AdTemplate;

/** What the script handlers of one web page share: the page's web view and the ad it shows. */
public final class JsBridgeContext {
    public WebView webView;
    /** The page's root view, and the SDK frame it sits in (the card's container). */
    public ViewGroup rootView;
    public AdBaseFrameLayout adBaseFrameLayout;
    /** The page's screen orientation (0: portrait). */
    public int mScreenOrientation;
    private AdTemplate adTemplate;

    public void setAdTemplate(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public AdTemplate getAdTemplate() {
        return adTemplate;
    }
}
