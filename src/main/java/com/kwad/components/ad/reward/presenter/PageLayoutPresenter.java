package com.kwad.components.ad.reward.presenter;

import android.content.res.Configuration;

import com.kwad.sdk.utils.ScreenUtils2;

/** Keeps the orientation the page is laid out in. */
public class PageLayoutPresenter extends BasePresenter {
    @Override
    protected void onBind() {
        super.onBind();
        rewardPresenter.mScreenOrientation = ScreenUtils2.isOrientationPortrait()
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
    }
}
