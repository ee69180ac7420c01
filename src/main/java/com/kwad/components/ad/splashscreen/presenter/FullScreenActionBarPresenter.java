/*
 * Shows or hides a full-screen action bar on a splash ad and routes its clicks to the caller
 * context's ad-click handler. onCreate looks up the bar view, and onBind decides visibility from
 * the ad info and attaches a gesture helper only when the bar is visible. Card clicks are always
 * passed on, while ad clicks are passed on only when the template enables full screen.
 */
package com.kwad.components.ad.splashscreen.presenter;

import android.view.View;

import com.kwad.components.ad.splashscreen.SplashPageController;
import com.kwad.sdk.R;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.helper.AdUtils;
import com.kwad.sdk.widget.ClickCallback;
import com.kwad.sdk.widget.GestureHelper;
import com.text.secure.codec.TextDecoder;

import app.text.crypto.codec.impl.StringDecoder;

public final class FullScreenActionBarPresenter extends BasePresenter implements ClickCallback {
    private View actionBarView;
    private boolean fullScreenEnabled;

    @Override // com.kwad.components.ad.splashscreen.presenter.BasePresenter
    public final void onBind() {
        super.onBind();
        // Without a caller context, onBind stops here, leaving the bar's layout visibility
        // unchanged and fullScreenEnabled at its default false.
        if (callerContext == null) {
            return;
        }
        fullScreenEnabled = AdUtils.isFullScreenEnabled(callerContext.mAdTemplate);
        boolean isActionBarVisible = SplashPageController.isActionBarVisible(AdTemplateHelper.getAdInfo(callerContext.mAdTemplate));
        // 0 and 8 are View.VISIBLE and View.GONE.
        actionBarView.setVisibility(isActionBarVisible ? 0 : 8);
        if (isActionBarVisible) {
            // The helper is not stored in a field; it is given this presenter as its click
            // callback.
            new GestureHelper(actionBarView.getContext(), actionBarView, this);
        }
    }

    @Override // com.kwad.sdk.widget.ClickCallback
    public final void onCardClick(View view) {
        callerContext.handleAdClick(1, view.getContext(), 53, 2);
    }

    @Override // com.kwad.sdk.widget.ClickCallback
    public final void onAdClick(View view) {
        LogManager.debug(StringDecoder.decode(new byte[0], 232), new StringBuilder(TextDecoder.decode(new byte[0], 114)).append(this.fullScreenEnabled).toString());
        // fullScreenEnabled is set only in onBind, so ad clicks are dropped until onBind has run
        // with a full-screen template.
        if (!this.fullScreenEnabled) {
            return;
        }
        callerContext.handleAdClick(1, view.getContext(), 153, 2);
    }

    @Override // com.kwad.components.ad.splashscreen.presenter.BasePresenter
    public final void onCreate() {
        super.onCreate();
        // onBind dereferences actionBarView, so onCreate must run before onBind.
        actionBarView = findViewById(R.id.ksad_splash_actionbar_full_screen);
    }

    @Override // com.kwad.components.ad.splashscreen.presenter.BasePresenter
    public final void onUnbind() {
        super.onUnbind();
    }
}
