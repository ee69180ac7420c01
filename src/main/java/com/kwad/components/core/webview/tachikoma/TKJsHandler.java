package com.kwad.components.core.webview.tachikoma;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

/** A TK template's request for the device's data; the card answers it in {@link #handleJsCall}. */
public class TKJsHandler implements JsHandler {
    @NonNull
    @Override
    public String getKey() {
        return getClass().getName();
    }

    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
    }

    @Override
    public void onDestroy() {
    }
}
