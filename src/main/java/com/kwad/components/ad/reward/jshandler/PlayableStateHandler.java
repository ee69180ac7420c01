/*
 * Sends scene parameters to the web page: sendPayload passes the given TachikomaSceneParams
 * straight to the base handler's notifyJs under this handler's key.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.guard.strings.codec.StringCipher;
import com.kwad.components.core.webview.tachikoma.handler.BaseBridgeHandler;
import com.kwad.components.core.webview.tachikoma.model.TachikomaSceneParams;

public final class PlayableStateHandler extends BaseBridgeHandler {
    public final void sendPayload(TachikomaSceneParams tachikomaSceneParams) {
        super.notifyJs(tachikomaSceneParams);
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringCipher.decode(new byte[]{}, 77);
    }
}
