package com.kwad.sdk.core.webview.bridge;

import androidx.annotation.Nullable;

/**
 * The answer to one call from a page's script: its data (a model, a JSON object, or none), or an error.
 */
public interface JsCallback {
    void onSuccess(@Nullable Object data);

    void onError(int code, String msg);
}
