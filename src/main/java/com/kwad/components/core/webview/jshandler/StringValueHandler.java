package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

/**
 * A handler for a script call that hands over one string value: the subclass reads the value from the call's
 * JSON; a call without a value is answered with an error.
 */
public abstract class StringValueHandler implements JsHandler {
    public abstract String parseValue(String jsonData);

    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
        if (parseValue(data) == null) {
            callback.onError(-1, "no value");
        } else {
            callback.onSuccess(null);
        }
    }

    @Override
    public void onDestroy() {
    }
}
