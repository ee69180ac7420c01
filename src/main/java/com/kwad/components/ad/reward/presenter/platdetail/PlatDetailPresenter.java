package com.kwad.components.ad.reward.presenter.platdetail;

import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.components.core.video.VideoPlayStateListener;
import com.kwad.sdk.core.response.helper.AdInfoHelper;

/** The ad's play-detail card: from its show time on, it holds the page and no play card shows. */
public class PlatDetailPresenter extends BasePresenter {
    private final VideoPlayStateListener playStateListener = new VideoPlayStateListener() {
        @Override
        public void onMediaPlayProgress(long duration, long position) {
            if (position >= rewardPresenter.adInfo.adStyleInfo.playDetailInfo.detailWebCardInfo.cardShowTime) {
                rewardPresenter.mPlayCardBlocked = true;
            }
        }
    };

    @Override
    protected void onBind() {
        super.onBind();
        if (AdInfoHelper.hasPlatDetail(rewardPresenter.adInfo) && rewardPresenter.playerController != null) {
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
