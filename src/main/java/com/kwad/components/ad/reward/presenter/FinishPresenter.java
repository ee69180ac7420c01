package com.kwad.components.ad.reward.presenter;

/** Closes the page at the play end when it is to close directly; told last of the play-end listeners. */
public class FinishPresenter extends PlayEndPresenter {
    @Override
    protected void onPlayEndPageShow() {
        if (rewardPresenter.closeDirectly) {
            rewardPresenter.finishPage();
        }
    }

    @Override
    protected int playEndPriority() {
        return Integer.MAX_VALUE;
    }
}
