package com.kwad.components.core.webview.tachikoma;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

/** A TK template's request to close what it shows: the card's owner closes the page. */
public class TKCloseHandler implements JsHandler {
    public interface CloseListener {
        void onClose();
    }

    private CloseListener listener;

    public TKCloseHandler(CloseListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public String getKey() {
        return getClass().getName();
    }

    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
        if (listener != null) {
            listener.onClose();
        }
        callback.onSuccess(null);
    }

    @Override
    public void onDestroy() {
        listener = null;
    }
}
