/*
 * Parses JSON from the web side into a TKSkipInfo and passes it to the OnUpdateListener given
 * through setListener. As in the result handler, the listener is called from a finally block, so
 * each call made while a listener is set produces one onUpdate whether or not parsing succeeded.
 * onDestroy clears the listener.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import app.text.crypto.codec.bytes.StringDecoder;

import com.kwad.components.core.webview.tachikoma.model.TKSkipInfo;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class TkUpdateHandler implements JsHandler {

    private OnUpdateListener listener;

    public final void setListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return
                StringDecoder.decode(new byte[]{}, 38);
    }

    @Override
    public final void onDestroy() {
        listener = null;
    }

    @Override
    public final void handleJsCall(String jsonParams, @NonNull JsCallback jsCallback) {
        if (listener != null) {
            // Created before the try so the finally block can still pass it when the string is
            // malformed, in which case its fields keep their initial values.
            final TKSkipInfo skipInfo = new TKSkipInfo();
            try {
                JSONObject params = new JSONObject(jsonParams);
                skipInfo.parseJson(params);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // The listener is notified even when parsing fails
                listener.onUpdate(skipInfo);
            }
        }
    }

    public interface OnUpdateListener {
        void onUpdate(TKSkipInfo effectInfo);
    }
}
