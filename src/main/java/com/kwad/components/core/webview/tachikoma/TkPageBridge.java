package com.kwad.components.core.webview.tachikoma;

import androidx.annotation.Nullable;

import com.kwad.components.core.webview.jshandler.JsCallbackData;
import com.kwad.components.core.webview.jshandler.JsSizeHandler;
import com.kwad.components.core.webview.tachikoma.handler.MuteHandler;
import com.kwad.components.core.webview.tachikoma.handler.ToggleHandler;
import com.kwad.components.core.webview.tachikoma.model.MuteInfo;
import com.kwad.components.core.webview.tachikoma.model.TKSkipInfo;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.components.JsHandlerRegistry;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.handler.model.TemplateRequest;
import com.kwad.sdk.widget.TouchCoordsView;

/** What a TK web card's page tells the part that opened it, from its handlers' binding to its close. */
public interface TkPageBridge {
    TouchCoordsView getTouchCoordsView();

    void bindWebCallback(JsHandlerRegistry registry, JsBridgeContext bridgeContext);

    void onTemplateRequest(@Nullable TemplateRequest templateRequest);

    void onJsSizeRequest(JsSizeHandler.SizeInfo sizeInfo);

    void onPageStart(MuteInfo muteInfo);

    void onPageLoaded(MuteHandler muteHandler);

    void onPageFinish(TKSkipInfo skipInfo);

    void onPageError(ToggleHandler toggleHandler);

    void onJsCallbackInvoked(JsCallbackData data);

    void onWebCardReady();

    void onRenderFailed(TKRenderFailReason reason);

    void onTemplateUpdated(AdTemplate adTemplate);

    void onWebClosed(WebCloseStatus closeStatus);
}
