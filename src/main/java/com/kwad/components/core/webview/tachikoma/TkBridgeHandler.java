package com.kwad.components.core.webview.tachikoma;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.TachikomaPageConfig;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.components.core.webview.jshandler.ClassKeyJsHandler;

/** A TK card's page config channel: the template's call opens it, and the card sends it the page's status. */
public class TkBridgeHandler extends ClassKeyJsHandler {
    private JsCallback callback;

    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
        this.callback = callback;
    }

    public void sendConfig(TachikomaPageConfig config) {
        if (callback != null) {
            callback.onSuccess(config);
        }
    }

    @Override
    public void onDestroy() {
        callback = null;
    }
}
