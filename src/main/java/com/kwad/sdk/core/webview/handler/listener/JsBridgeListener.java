package com.kwad.sdk.core.webview.handler.listener;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.webview.handler.model.TemplateRequest;

/** Told when a web card's page is ready for its script bridge (with the template it asked for, if any). */
public interface JsBridgeListener {
    void onJsBridgeReady(@Nullable TemplateRequest templateRequest);
}
