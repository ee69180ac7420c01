/*
 * Turns each call from the web page under this handler's key into a call to onAction, which is
 * empty here so a subclass can override it; the call data and callback are not used.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.guard.strings.codec.StringCipher;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

public class ShowActionHandler implements JsHandler {
    private Listener listener;

    public interface Listener {
    }

    public void onAction() {
    }

    @Override
    public final void handleJsCall(String data, @NonNull JsCallback callback) {
        onAction();
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringCipher.decode(new byte[]{}, 194);
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }
}
