package com.kwad.components.ad.reward.presenter;

import com.kwad.components.core.video.VideoPlayStateListener;

/** Keeps the ad's play position as the video plays (the ad's reports read it). */
public class PlayStatePresenter extends BasePresenter {
    private final VideoPlayStateListener playStateListener = new VideoPlayStateListener() {
        @Override
        public void onMediaPlayProgress(long duration, long position) {
            mAdTemplate.setmCurPlayTime(position);
        }
    };

    @Override
    protected void onBind() {
        super.onBind();
        if (rewardPresenter.playerController != null) {
            rewardPresenter.playerController.addMediaPlayListener(playStateListener);
        }
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        if (rewardPresenter.playerController != null) {
            rewardPresenter.playerController.removeMediaPlayListener(playStateListener);
        }
    }
}
