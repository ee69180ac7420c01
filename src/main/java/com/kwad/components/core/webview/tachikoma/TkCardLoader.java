package com.kwad.components.core.webview.tachikoma;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.components.JsHandlerRegistry;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdResultDataHelper;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.webview.JsBridgeContext;

/**
 * Loads a TK card's template for a page. Stand-in: the TK engine is not in this build, so {@link #load}
 * binds the card's handlers, then tells its bridge the template failed to load.
 */
public final class TkCardLoader {
    private final long showDuration;
    private final Context context;
    private JsHandlerRegistry registry;

    public TkCardLoader(long showDuration, Context context) {
        this.showDuration = showDuration;
        this.context = context;
    }

    public void load(Activity activity, AdResultData adResultData, TkPageBridge bridge) {
        release();
        registry = new JsHandlerRegistry();
        JsBridgeContext bridgeContext = new JsBridgeContext();
        bridgeContext.setAdTemplate(AdResultDataHelper.getAdTemplate(adResultData));
        bridge.bindWebCallback(registry, bridgeContext);
        LogManager.w("TkCardLoader", "no TK engine for the card");
        bridge.onRenderFailed(TKRenderFailReason.TK_FILE_LOAD_ERROR);
    }

    public void release() {
        if (registry != null) {
            registry.destroy();
            registry = null;
        }
    }
}
