package com.kwad.components.ad.reward.presenter.download;

import com.kwad.components.ad.reward.presenter.BasePresenter;

/** A page judged fraudulent (anti-fraud status 3) grants no reward. */
public class AntiCheatPresenter extends BasePresenter {
    private static final int FRAUD_STATUS_FRAUDULENT = 3;

    @Override
    protected void onBind() {
        super.onBind();
        if (rewardPresenter.fraudStatus == FRAUD_STATUS_FRAUDULENT && rewardPresenter.adListener != null) {
            rewardPresenter.adListener.setRewardVerifyEnabled(false);
        }
    }
}
