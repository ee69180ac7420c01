/*
 * Answers each call from the web page with the mode fixed at construction, wrapped in a
 * ModeResult. The incoming data is ignored, so every call gets the same value.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.ModeResult;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

import app.text.crypto.codec.strings.StringDecoder;

public final class ModeReportHandler implements JsHandler {
    private int mode;

    public ModeReportHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final void handleJsCall(String data, @NonNull JsCallback callback) {
        ModeResult result = new ModeResult();
        result.mode = this.mode;
        // Unlike most handlers here, this one replies through the callback rather than notifying a
        // listener.
        callback.onSuccess(result);
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 49);
    }

    @Override
    public final void onDestroy() {
    }
}
