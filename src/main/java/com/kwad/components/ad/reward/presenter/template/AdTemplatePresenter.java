package com.kwad.components.ad.reward.presenter.template;

import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

/** Puts the given ad on the page; for an ad played again ({@code playAgain}) the play starts over. */
public class AdTemplatePresenter extends BasePresenter {
    private final AdTemplate adTemplate;
    private final boolean playAgain;

    public AdTemplatePresenter(AdTemplate adTemplate, boolean playAgain) {
        this.adTemplate = adTemplate;
        this.playAgain = playAgain;
    }

    @Override
    protected void onBind() {
        super.onBind();
        rewardPresenter.mAdTemplate = adTemplate;
        rewardPresenter.adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        mAdTemplate = adTemplate;
        if (playAgain) {
            rewardPresenter.playDuration = 0;
        }
    }
}
