package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.bridge.JsCallback;

/** Answers a card script with the page's ad (its template's JSON). Known to the bridge by its class name. */
public class JsAdInfoHandler extends ClassKeyJsHandler {
    private final JsBridgeContext jsBridgeContext;

    public JsAdInfoHandler(JsBridgeContext jsBridgeContext) {
        this.jsBridgeContext = jsBridgeContext;
    }

    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
        AdTemplate adTemplate = jsBridgeContext.getAdTemplate();
        if (adTemplate == null) {
            callback.onError(-1, "no ad");
            return;
        }
        callback.onSuccess(adTemplate.toJson());
    }
}
