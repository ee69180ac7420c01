package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.bridge.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** Answers a card script with its page: the URL loaded and its title. Known to the bridge by its class name. */
public class JsPageHandler extends ClassKeyJsHandler {
    private final JsBridgeContext jsBridgeContext;

    public JsPageHandler(JsBridgeContext jsBridgeContext) {
        this.jsBridgeContext = jsBridgeContext;
    }

    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
        JSONObject result = new JSONObject();
        try {
            result.put("url", jsBridgeContext.webView.getUrl());
            result.put("title", jsBridgeContext.webView.getTitle());
        } catch (JSONException ignored) {
        }
        callback.onSuccess(result);
    }
}
