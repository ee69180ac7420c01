package com.kwad.components.core.webview.jshandler;

import android.view.View;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.bridge.JsCallback;

/** A card script's close: the page's web view is taken off the screen. Known to the bridge by its class name. */
public class JsCloseHandler extends ClassKeyJsHandler {
    private final JsBridgeContext jsBridgeContext;

    public JsCloseHandler(JsBridgeContext jsBridgeContext) {
        this.jsBridgeContext = jsBridgeContext;
    }

    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
        jsBridgeContext.webView.setVisibility(View.GONE);
        callback.onSuccess(null);
    }
}
