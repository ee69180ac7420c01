/*
 * Bridges a JavaScript call into a typed callback: handleJsCall parses the JSON argument into a
 * TkLoadParams and hands it to the OnCallListener. The listener must be set with setListener
 * before calls arrive. onDestroy clears it, after which calls are ignored without parsing.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import app.text.crypto.codec.bytes.StringDecoder;

import com.kwad.components.core.webview.tachikoma.model.TkLoadParams;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class TkCallHandler implements JsHandler {

    private OnCallListener listener;

    public final void setListener(OnCallListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return
                StringDecoder.decode(new byte[]{}, 206);
    }

    @Override
    public final void onDestroy() {
        listener = null;
    }

    @Override
    public final void handleJsCall(String jsonParams, @NonNull JsCallback jsCallback) {
        // Without a listener the string is not even parsed, and on no path is the jsCallback ever
        // answered.
        if (listener != null) {
            final TkLoadParams tkLoadParams = new TkLoadParams();
            try {
                JSONObject params = new JSONObject(jsonParams);
                tkLoadParams.parseJson(params);
                // Reached only after a successful parse; a malformed string throws in the
                // JSONObject constructor, so the listener is skipped and only a stack trace is
                // printed.
                listener.onCall(tkLoadParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnCallListener {
        void onCall(TkLoadParams tkLoadParams);
    }
}
