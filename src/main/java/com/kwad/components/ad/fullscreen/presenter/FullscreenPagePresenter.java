package com.kwad.components.ad.fullscreen.presenter;

import android.text.TextUtils;

import com.kwad.components.ad.reward.listener.BasePlayEndPageListener;
import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.sdk.core.response.helper.AdExtHelper;

/** The full-screen page of an ad without an end card closes at its play end. */
public class FullscreenPagePresenter extends BasePresenter {
    private final BasePlayEndPageListener playEndListener = new BasePlayEndPageListener() {
        @Override
        public void onPlayEndPageShow() {
            if (TextUtils.isEmpty(AdExtHelper.getMonitorInfo(mAdTemplate))) {
                rewardPresenter.finishPage();
            }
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
