package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.handler.model.ViewRect;

/** A template's request for the size (in dp) its card may take; the card's owner fills it in. */
public class JsSizeHandler extends ClassKeyJsHandler {
    /** The card's size: a view rect (its width and height, written by the rect's parser) at no position. */
    public static class SizeInfo extends ViewRect {
    }

    public interface SizeProvider {
        void applyCardSize(SizeInfo size);
    }

    private final SizeProvider provider;

    public JsSizeHandler(SizeProvider provider) {
        this.provider = provider;
    }

    /** The size of the page's own web view. */
    public JsSizeHandler(final JsBridgeContext jsBridgeContext) {
        this(new SizeProvider() {
            @Override
            public void applyCardSize(SizeInfo size) {
                float density = jsBridgeContext.webView.getResources().getDisplayMetrics().density;
                size.width = (int) (jsBridgeContext.webView.getWidth() / density);
                size.height = (int) (jsBridgeContext.webView.getHeight() / density);
            }
        });
    }

    @Override
    public void handleJsCall(String data, @NonNull JsCallback callback) {
        SizeInfo size = new SizeInfo();
        provider.applyCardSize(size);
        callback.onSuccess(size);
    }
}
