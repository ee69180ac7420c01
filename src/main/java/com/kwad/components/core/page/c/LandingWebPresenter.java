/*
 * Loads the ad's H5 landing page into the layout's web view and attaches a JavaScript bridge to
 * it. onBind reads the ad template from the caller context and configures the web view client. It
 * then builds the bridge context in initWebConfig and creates the bridge host with its handlers in
 * initWebView, before loading the URL. The bridge context must exist before initWebView, because
 * all handlers except the status handler are built from it. onDestroy tears down the bridge host
 * and then the web view, clearing both references.
 */
package com.kwad.components.core.page.c;

import android.annotation.SuppressLint;

import com.kwad.components.core.webview.JsBridgeHost;
import com.kwad.components.core.webview.jshandler.JsAdInfoHandler;
import com.kwad.components.core.webview.jshandler.JsPageHandler;
import com.kwad.components.core.webview.jshandler.JsPhotoHandler;
import com.kwad.components.core.webview.jshandler.JsSizeHandler;
import com.kwad.components.core.webview.jshandler.JsStatusHandler;
import com.kwad.components.core.webview.jshandler.JsTimeHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.client.AdWebViewClient;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.mvp.Presenter;

import app.text.crypto.StringDecoder;

public final class LandingWebPresenter extends Presenter {
    /**
     * Context shared by most bridge handlers; it stays null until initWebConfig runs in onBind.
     */
    private JsBridgeContext webConfig;
    private KsAdWebView mAdWebView;
    private JsBridgeHost jsBridgeHost;
    private AdTemplate mAdTemplate;

    private JsStatusHandler.StatusListener jsListener = new JsStatusHandler.StatusListener() {
        @Override
        public final void onStatusChanged(JsStatusHandler.JsHandlerStatusResult result) {
        }
    };

    /**
     * Needs webConfig and mAdTemplate to be set already. The photo and page handlers go through
     * registerPostHandler and the other four through registerHandler.
     */
    private void registerJsHandlers(JsBridgeHost jsBridgeHost) {
        jsBridgeHost.registerHandler(new JsAdInfoHandler(webConfig));
        jsBridgeHost.registerHandler(new JsTimeHandler(webConfig));
        // This is the only handler not built from webConfig; it takes the listener and the same H5
        // URL that onBind loads.
        jsBridgeHost.registerHandler(new JsStatusHandler(jsListener, AdInfoHelper.getH5Url(AdTemplateHelper.getAdInfo(mAdTemplate))));
        jsBridgeHost.registerHandler(new JsSizeHandler(webConfig));
        jsBridgeHost.registerPostHandler(new JsPhotoHandler(webConfig));
        jsBridgeHost.registerPostHandler(new JsPageHandler(webConfig));
    }

    /**
     * Reads mAdWebView and mAdTemplate, so onBind must assign both before calling this; the screen
     * orientation is fixed at 0.
     */
    private void initWebConfig() {
        webConfig = new JsBridgeContext();
        webConfig.setAdTemplate(mAdTemplate);
        webConfig.mScreenOrientation = 0;
        webConfig.webView = mAdWebView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    private void initWebView() {
        // Any host left from an earlier bind is destroyed before a new one replaces it.
        releaseWebView();

        jsBridgeHost = new JsBridgeHost(mAdWebView);
        registerJsHandlers(jsBridgeHost);

        // The host is exposed to page scripts only after its handlers are registered; the
        // interface name comes from the decoder.
        mAdWebView.addJavascriptInterface(jsBridgeHost, StringDecoder.decode(new byte[]{}, 196));
    }

    private void releaseWebView() {
        // Reads the field into a local before the check, then destroys the host and clears the
        // field so later calls skip the destroy.
        final JsBridgeHost jsBridgeHost = this.jsBridgeHost;
        if (jsBridgeHost != null) {
            jsBridgeHost.destroy();
            this.jsBridgeHost = null;
        }
    }

    @Override
    public final void onBind() {
        super.onBind();
        // Casts the caller context to LandingPageState; binding under any other context type
        // throws ClassCastException.
        mAdTemplate = ((LandingPageState) getCallerContext()).mAdTemplate;

        mAdWebView = (KsAdWebView) getRootView().findViewById(R.id.ksad_video_webView);
        // Turns on URL override handling and attaches the template to the view's existing client
        // config, then sets that config back on the view.
        AdWebViewClient.ClientConfig config = mAdWebView.getClientConfig().setOverrideUrlEnabled(true).setAdTemplate(mAdTemplate);
        mAdWebView.setClientConfig(config);

        initWebConfig();
        initWebView();

        // Loading happens after the bridge is attached, so the handlers are already exposed when
        // the page first loads.
        mAdWebView.loadUrl(AdInfoHelper.getH5Url(AdTemplateHelper.getAdInfo(mAdTemplate)));
        mAdWebView.onActivityCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseWebView();
        // Guards a destroy that runs without a prior bind, when the view was never looked up.
        if (mAdWebView != null) {
            mAdWebView.onActivityDestroy();
            mAdWebView = null;
        }
    }
}
