package com.kwad.components.core.page.c;

import android.annotation.SuppressLint;

import com.kwad.components.core.webview.jshandler.af;
import com.kwad.components.core.webview.jshandler.ai;
import com.kwad.components.core.webview.jshandler.am;
import com.kwad.components.core.webview.jshandler.as;
import com.kwad.components.core.webview.jshandler.n;
import com.kwad.components.core.webview.jshandler.o;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.helper.a;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.b_2;
import com.kwad.sdk.mvp.Presenter;

import app.text.crypto.StringDecoder;

public final class LandingWebPresenter extends Presenter {
    private b_2 webConfig;
    private KsAdWebView mAdWebView;
    private com.kwad.components.core.webview.a_2 jsBridgeHost;
    private AdTemplate mAdTemplate;

    private as.b jsListener = new as.b() {
        @Override
        public final void a(as.a result) {
        }
    };

    private void registerJsHandlers(com.kwad.components.core.webview.a_2 jsBridgeHost) {
        jsBridgeHost.a(new af(webConfig));
        jsBridgeHost.a(new ai(webConfig));
        jsBridgeHost.a(new as(jsListener, a.aS(com.kwad.sdk.core.response.b.e.el(mAdTemplate))));
        jsBridgeHost.a(new am(webConfig));
        jsBridgeHost.b(new o(webConfig));
        jsBridgeHost.b(new n(webConfig));
    }

    private void initWebConfig() {
        webConfig = new b_2();
        webConfig.setAdTemplate(mAdTemplate);
        webConfig.mScreenOrientation = 0;
        webConfig.Qg = mAdWebView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    private void initWebView() {
        releaseWebView();

        jsBridgeHost = new com.kwad.components.core.webview.a_2(mAdWebView);
        registerJsHandlers(jsBridgeHost);

        mAdWebView.addJavascriptInterface(jsBridgeHost, StringDecoder.decode(new byte[]{}, 196));
    }

    private void releaseWebView() {
        final com.kwad.components.core.webview.a_2 jsBridgeHost = this.jsBridgeHost;
        if (jsBridgeHost != null) {
            jsBridgeHost.destroy();
            this.jsBridgeHost = null;
        }
    }

    @Override
    public final void J() {
        super.J();
        mAdTemplate = ((com.kwad.components.core.page.recycle.e) MI()).adTemplate;

        mAdWebView = (KsAdWebView) getRootView().findViewById(R.id.ksad_video_webView);
        com.kwad.sdk.core.webview.a.c.a config = mAdWebView.getClientConfig().bC(true).eJ(mAdTemplate);
        mAdWebView.setClientConfig(config);

        initWebConfig();
        initWebView();

        mAdWebView.loadUrl(a.aS(com.kwad.sdk.core.response.b.e.el(mAdTemplate)));
        mAdWebView.onActivityCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseWebView();
        if (mAdWebView != null) {
            mAdWebView.onActivityDestroy();
            mAdWebView = null;
        }
    }
}
