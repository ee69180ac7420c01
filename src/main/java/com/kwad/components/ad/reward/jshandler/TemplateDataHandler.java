/*
 * Parses a WebViewState from the web page's JSON and hands it to the listener set with
 * setListener. onDestroy clears the listener, so later calls are still parsed but reach no one.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.guard.strings.codec.StringCipher;
import com.kwad.components.core.webview.tachikoma.model.WebViewState;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class TemplateDataHandler implements JsHandler {
    private TemplateDataListener listener;

    public interface TemplateDataListener {
        void onDataReceived(WebViewState webViewState);
    }

    public final void setListener(TemplateDataListener templateDataListener) {
        this.listener = templateDataListener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringCipher.decode(new byte[]{}, 69);
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }

    @Override
    public final void handleJsCall(String data, @NonNull JsCallback callback) {
        // Unlike ExtraInfoHandler, parsing happens even when no listener is set, and the listener
        // is read once into a local before the null check.
        WebViewState webViewState = new WebViewState();
        try {
            webViewState.parseJson(new JSONObject(data));
            TemplateDataListener templateDataListener = this.listener;
            if (templateDataListener != null) {
                templateDataListener.onDataReceived(webViewState);
            }
        } catch (JSONException e) {
            // Malformed JSON prints the trace and skips the listener; the callback is not
            // answered.
            e.printStackTrace();
        }
    }
}
