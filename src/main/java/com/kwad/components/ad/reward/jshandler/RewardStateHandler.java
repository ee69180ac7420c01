/*
 * Sends a TachikomaInfo to the web page: sendResult passes it unchanged to the base handler's
 * notifyJs under this handler's key.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.handler.BaseBridgeHandler;
import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo;

import app.text.crypto.codec.strings.StringDecoder;

public final class RewardStateHandler extends BaseBridgeHandler {
    public final void sendResult(TachikomaInfo tachikomaInfo) {
        super.notifyJs(tachikomaInfo);
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 26);
    }
}
