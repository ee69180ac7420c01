package com.kwad.components.ad.reward.presenter.platdetail;

import com.kwad.components.ad.reward.presenter.PlayEndPresenter;

/** At the play end, the play-detail card takes the page: the play end counts as handled. */
public class PlatDetailExtraPresenter extends PlayEndPresenter {
    @Override
    protected void onPlayEndPageShow() {
        rewardPresenter.mPlayEndHandled = true;
    }
}
