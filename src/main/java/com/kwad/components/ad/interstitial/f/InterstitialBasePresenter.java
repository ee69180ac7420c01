package com.kwad.components.ad.interstitial.f;

import com.kwad.components.ad.interstitial.page.InterstitialPresenter;
import com.kwad.sdk.mvp.Presenter;

/** A piece of the interstitial page: bound to the page's shared state. */
public class InterstitialBasePresenter extends Presenter {
    protected InterstitialPresenter jS;

    @Override
    protected void onBind() {
        jS = (InterstitialPresenter) getCallerContext();
    }
}
