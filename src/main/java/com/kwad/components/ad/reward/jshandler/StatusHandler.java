/*
 * Sends a boolean status to the web page as the integer field of a StatusData, through the base
 * handler's notifyJs.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.components.core.webview.tachikoma.handler.BaseBridgeHandler;
import com.kwad.sdk.core.response.base.ResponseModel;

import app.text.crypto.codec.strings.StringDecoder;

public final class StatusHandler extends BaseBridgeHandler {
    public final void sendStatus(boolean status) {
        StatusData statusData = new StatusData();
        // true is sent as 1 and false as 0, so the page receives a number, not a boolean.
        statusData.status = status ? 1 : 0;
        notifyJs(statusData);
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 67);
    }

    @KsJson
    public static class StatusData extends ResponseModel {
        public int status;
    }
}
