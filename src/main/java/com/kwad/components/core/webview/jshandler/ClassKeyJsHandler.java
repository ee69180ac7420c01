package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.JsHandler;

/**
 * A script handler written here whose key the script's own code hides: it registers under its class name,
 * and has nothing to let go of unless it says so.
 */
public abstract class ClassKeyJsHandler implements JsHandler {
    @NonNull
    @Override
    public String getKey() {
        return getClass().getName();
    }

    @Override
    public void onDestroy() {
    }
}
