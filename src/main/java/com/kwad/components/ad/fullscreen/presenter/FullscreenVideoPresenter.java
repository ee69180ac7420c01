package com.kwad.components.ad.fullscreen.presenter;

import com.kwad.components.ad.reward.presenter.BasePresenter;

/** The full-screen video grants no reward: its page is not in reward mode. */
public class FullscreenVideoPresenter extends BasePresenter {
    @Override
    protected void onBind() {
        super.onBind();
        rewardPresenter.rewardMode = false;
    }
}
