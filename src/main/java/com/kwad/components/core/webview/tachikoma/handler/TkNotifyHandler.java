/*
 * Carries mute state from the web side: the JSON argument is parsed into a MuteInfo and passed to
 * the OnNotifyListener given through setListener. onDestroy drops the listener so later calls do
 * nothing.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.textguard.core.util.TextDecoder;
import com.kwad.components.core.webview.tachikoma.model.MuteInfo;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class TkNotifyHandler implements JsHandler {

    private OnNotifyListener listener;

    public final void setListener(OnNotifyListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return
                TextDecoder.decode(new byte[]{}, 57);
    }

    @Override
    public final void onDestroy() {
        listener = null;
    }

    @Override
    public final void handleJsCall(String jsonParams, @NonNull JsCallback jsCallback) {
        // No listener means no parsing and no reply through jsCallback.
        if (listener != null) {
            final MuteInfo muteInfo = new MuteInfo();
            try {
                JSONObject params = new JSONObject(jsonParams);
                muteInfo.parseJson(params);
                // Called only when parsing succeeds; on a JSONException the listener hears nothing
                // for this call.
                listener.onNotify(muteInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnNotifyListener {
        void onNotify(MuteInfo muteInfo);
    }
}
