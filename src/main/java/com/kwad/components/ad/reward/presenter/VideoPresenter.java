package com.kwad.components.ad.reward.presenter;

/** The page's video: it plays once the page is bound and stops with it. */
public class VideoPresenter extends BasePresenter {
    @Override
    protected void onBind() {
        super.onBind();
        if (rewardPresenter.playerController != null) {
            rewardPresenter.playerController.start();
        }
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        if (rewardPresenter.playerController != null) {
            rewardPresenter.playerController.pause();
        }
    }
}
