package com.kwad.sdk.core.webview.handler.listener;

import com.kwad.sdk.core.webview.handler.model.TemplateRequest;

/** Told when a page's script asks for the ad's download (the request the script sent). */
public interface TemplateRequestListener {
    void onRequest(TemplateRequest request);
}
