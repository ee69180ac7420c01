/*
 * Signals the registered listener whenever the web page calls this handler's key; the call data is
 * ignored and no reply is sent. setListener attaches the listener and onDestroy clears it.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.guard.strings.codec.StringCipher;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

public final class ViewStateHandler implements JsHandler {
    private ViewStateListener listener;

    public interface ViewStateListener {
        void onEvent();
    }

    public final void setListener(ViewStateListener viewStateListener) {
        this.listener = viewStateListener;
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
        // The field is read once, so the null check and the call act on the same listener object.
        ViewStateListener viewStateListener = this.listener;
        if (viewStateListener != null) {
            viewStateListener.onEvent();
        }
    }
}
