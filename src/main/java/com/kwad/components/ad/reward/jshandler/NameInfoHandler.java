/*
 * Pushes a fixed name to the web page. sendName builds a NameData, whose name field is set when
 * the object is created, and sends it through the base bridge handler's notifyJs under this
 * handler's key.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.guard.strings.codec.StringCipher;
import com.ksad.json.annotation.KsJson;
import com.kwad.components.core.webview.tachikoma.handler.BaseBridgeHandler;
import com.kwad.sdk.core.response.base.ResponseModel;

import app.text.crypto.codec.strings.StringDecoder;

public final class NameInfoHandler extends BaseBridgeHandler {
    @Override
    @NonNull
    public final String getKey() {
        return StringCipher.decode(new byte[]{}, 236);
    }

    public final void sendName() {
        notifyJs(new NameData());
    }

    @KsJson
    public static class NameData extends ResponseModel {
        public String name = StringDecoder.decode(new byte[]{}, 88);
    }
}
