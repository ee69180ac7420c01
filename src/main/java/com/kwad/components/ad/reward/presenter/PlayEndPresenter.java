package com.kwad.components.ad.reward.presenter;

import com.kwad.components.ad.reward.listener.BasePlayEndPageListener;

/** A page part that acts when the play-end page shows: it listens from its bind to its unbind. */
public abstract class PlayEndPresenter extends BasePresenter {
    private final BasePlayEndPageListener playEndListener = new BasePlayEndPageListener() {
        @Override
        public void onPlayEndPageShow() {
            PlayEndPresenter.this.onPlayEndPageShow();
        }

        @Override
        public int getPriority() {
            return playEndPriority();
        }
    };

    protected abstract void onPlayEndPageShow();

    /** Listeners of a higher priority are told later. */
    protected int playEndPriority() {
        return 0;
    }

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
