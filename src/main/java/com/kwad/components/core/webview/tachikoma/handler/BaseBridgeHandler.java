package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

/**
 * A handler that keeps the callback of the script's last call, so that it can send the script data later.
 */
public abstract class BaseBridgeHandler implements JsHandler {
    @Nullable
    private JsCallback callback;

    @Override
    public final void handleJsCall(String data, @NonNull JsCallback callback) {
        handle(data, callback);
    }

    public void handle(String data, @NonNull JsCallback callback) {
        this.callback = callback;
    }

    /** Sends data to the script through the kept callback; nothing when the script has not called yet. */
    protected final void notifyJs(@Nullable Object data) {
        JsCallback current = callback;
        if (current != null) {
            current.onSuccess(data);
        }
    }

    protected final void sendData(@Nullable Object data) {
        notifyJs(data);
    }

    @Override
    public void onDestroy() {
        callback = null;
    }
}
