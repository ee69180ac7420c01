package com.kwad.components.core.webview.tachikoma;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.components.core.webview.jshandler.ClassKeyJsHandler;

/** A TK template's request for the device's data; the card answers it in {@link #handleJsCall}. */
public class TKJsHandler extends ClassKeyJsHandler {
    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
    }
}
