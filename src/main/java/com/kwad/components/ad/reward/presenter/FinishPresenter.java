package com.kwad.components.ad.reward.presenter;

import com.kwad.components.ad.reward.listener.BasePlayEndPageListener;

/** Closes the page at the play end when it is to close directly; told last of the play-end listeners. */
public class FinishPresenter extends BasePresenter {
    private final BasePlayEndPageListener playEndListener = new BasePlayEndPageListener() {
        @Override
        public void onPlayEndPageShow() {
            if (rewardPresenter.closeDirectly) {
                rewardPresenter.finishPage();
            }
        }

        @Override
        public int getPriority() {
            return Integer.MAX_VALUE;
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
