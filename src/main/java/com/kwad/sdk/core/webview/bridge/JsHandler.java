package com.kwad.sdk.core.webview.bridge;

import androidx.annotation.NonNull;

/**
 * Handles the calls a page's script makes under one key.
 */
public interface JsHandler {
    @NonNull
    String getKey();

    void handleJsCall(String data, @NonNull JsCallback callback);

    void onDestroy();
}
