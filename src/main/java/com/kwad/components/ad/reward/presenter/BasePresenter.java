package com.kwad.components.ad.reward.presenter;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.Presenter;

/** A piece of the reward video page: bound to the page's shared state and the ad it plays. */
public class BasePresenter extends Presenter {
    protected RewardPresenter rewardPresenter;
    protected AdTemplate mAdTemplate;

    @Override
    protected void onBind() {
        rewardPresenter = (RewardPresenter) getCallerContext();
        mAdTemplate = rewardPresenter.mAdTemplate;
    }
}
