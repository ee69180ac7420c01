/*
 * Receives JSON from the web page, parses it into an ExtraInfo and passes it to the registered
 * listener. setListener must be called before calls arrive, and onDestroy clears the listener so
 * later calls do nothing.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.guard.strings.codec.StringCipher;
import com.kwad.components.core.webview.tachikoma.model.ExtraInfo;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExtraInfoHandler implements JsHandler {
    private ExtraInfoListener listener;

    public interface ExtraInfoListener {
        void onRequest(ExtraInfo extraInfo);
    }

    public final void setListener(ExtraInfoListener extraInfoListener) {
        this.listener = extraInfoListener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringCipher.decode(new byte[]{}, 117);
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }

    @Override
    public final void handleJsCall(String data, @NonNull JsCallback callback) {
        // With no listener the data is not parsed at all.
        if (this.listener != null) {
            ExtraInfo extraInfo = new ExtraInfo();
            // Malformed JSON makes the JSONObject constructor throw, so the listener is not called
            // and the trace is printed; the callback is not answered in either case.
            try {
                extraInfo.parseJson(new JSONObject(data));
                this.listener.onRequest(extraInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
