package com.kwad.components.ad.reward.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.TkPageBridge;
import com.kwad.sdk.components.JsHandlerRegistry;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.webview.JsBridgeContext;

/**
 * A web card over the reward page that a TK template draws. Stand-in: the TK engine is not in this build,
 * so {@link #showCard} binds the card's handlers, then tells its bridge the render failed (the dialog
 * never shows, and its dismiss listener is not called).
 */
public final class WebCardDialog {
    private final RewardPresenter rewardPresenter;
    private final long showDuration;
    private final Context context;
    private final DialogInterface.OnDismissListener dismissListener;
    private JsHandlerRegistry registry;

    public WebCardDialog(RewardPresenter rewardPresenter, long showDuration, Context context,
                         DialogInterface.OnDismissListener dismissListener) {
        this.rewardPresenter = rewardPresenter;
        this.showDuration = showDuration;
        this.context = context;
        this.dismissListener = dismissListener;
    }

    public void showCard(Activity activity, AdResultData adResultData, TkPageBridge bridge) {
        release();
        registry = new JsHandlerRegistry();
        JsBridgeContext bridgeContext = new JsBridgeContext();
        bridgeContext.setAdTemplate(rewardPresenter.mAdTemplate);
        bridge.bindWebCallback(registry, bridgeContext);
        LogManager.w("WebCardDialog", "no TK engine for the card");
        bridge.onRenderFailed(TKRenderFailReason.TK_FILE_LOAD_ERROR);
    }

    public void release() {
        if (registry != null) {
            registry.destroy();
            registry = null;
        }
    }
}
