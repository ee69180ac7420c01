package com.kwad.components.ad.reward.presenter;

import com.kwad.components.ad.reward.RewardPresenter;

/** Binds the page's parts to the given reward page's state, whatever context they are bound with. */
public class RewardBindPresenter extends BasePresenter {
    private final RewardPresenter page;

    public RewardBindPresenter(RewardPresenter page) {
        this.page = page;
    }

    @Override
    protected void onBind() {
        rewardPresenter = page;
        mAdTemplate = page.mAdTemplate;
    }
}
