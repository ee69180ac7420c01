package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.bridge.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** Answers a card script with the device's time (ms since the epoch). Known to the bridge by its class name. */
public class JsTimeHandler extends ClassKeyJsHandler {
    public JsTimeHandler(JsBridgeContext jsBridgeContext) {
    }

    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
        JSONObject result = new JSONObject();
        try {
            result.put("time", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        callback.onSuccess(result);
    }
}
