package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;

/** A template's request for the size (in dp) its card may take; the card's owner fills it in. */
public class JsSizeHandler implements JsHandler {
    public static class SizeInfo extends ResponseModel {
        public int width;
        public int height;
    }

    public interface SizeProvider {
        void applyCardSize(SizeInfo size);
    }

    private final SizeProvider provider;

    public JsSizeHandler(SizeProvider provider) {
        this.provider = provider;
    }

    @NonNull
    @Override
    public String getKey() {
        return getClass().getName();
    }

    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
        SizeInfo size = new SizeInfo();
        provider.applyCardSize(size);
        callback.onSuccess(size);
    }

    @Override
    public void onDestroy() {
    }
}
