package com.kwad.components.ad.h.a.jsbridge;

import androidx.annotation.NonNull;

import com.strings.crypto.util.StringDecoder;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

public final class CallbackHandler implements JsHandler {
    private JsCallback callback;

    @Override
    public final void handleJsCall(String key, @NonNull JsCallback jsCallback) {
        callback = jsCallback;
    }

    public final void sendEmptyResult() {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 173);
    }

    @Override
    public final void onDestroy() {
        callback = null;
    }
}
