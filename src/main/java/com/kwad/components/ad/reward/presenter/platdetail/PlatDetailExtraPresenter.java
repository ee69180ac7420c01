package com.kwad.components.ad.reward.presenter.platdetail;

import com.kwad.components.ad.reward.listener.BasePlayEndPageListener;
import com.kwad.components.ad.reward.presenter.BasePresenter;

/** At the play end, the play-detail card takes the page: the play end counts as handled. */
public class PlatDetailExtraPresenter extends BasePresenter {
    private final BasePlayEndPageListener playEndListener = new BasePlayEndPageListener() {
        @Override
        public void onPlayEndPageShow() {
            rewardPresenter.mPlayEndHandled = true;
        }
    };

    @Override
    protected void onBind() {
        super.onBind();
        rewardPresenter.addPlayEndPageListener(playEndListener);
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        rewardPresenter.removePlayEndPageListener(playEndListener);
    }
}
