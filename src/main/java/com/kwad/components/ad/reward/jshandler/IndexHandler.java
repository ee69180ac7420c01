/*
 * Reads an index from the web page's JSON and hands it to the listener given at construction;
 * onDestroy clears the listener so later calls are ignored.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.guard.strings.codec.StringCipher;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

import app.text.crypto.codec.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class IndexHandler implements JsHandler {
    private IndexListener listener;

    public interface IndexListener {
        void onIndex(int index);
    }

    public IndexHandler(IndexListener indexListener) {
        this.listener = indexListener;
    }

    @Override
    public final void handleJsCall(String data, @NonNull JsCallback callback) {
        if (this.listener != null) {
            // Defaults to 0, which is also what optInt returns for a missing or non-numeric key,
            // so malformed or unparsable input still reaches the listener as index 0.
            int index = 0;
            try {
                index = new JSONObject(data).optInt(StringDecoder.decode(new byte[]{}, 236));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.listener.onIndex(index);
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringCipher.decode(new byte[]{}, 14);
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }
}
