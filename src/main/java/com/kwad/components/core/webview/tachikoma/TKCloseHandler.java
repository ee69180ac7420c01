package com.kwad.components.core.webview.tachikoma;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.components.core.webview.jshandler.ClassKeyJsHandler;

/** A TK template's request to close what it shows: the card's owner closes the page. */
public class TKCloseHandler extends ClassKeyJsHandler {
    public interface CloseListener {
        void onClose();
    }

    private CloseListener listener;

    public TKCloseHandler(CloseListener listener) {
        this.listener = listener;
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
