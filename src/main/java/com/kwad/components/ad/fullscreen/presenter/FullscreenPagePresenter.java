package com.kwad.components.ad.fullscreen.presenter;

import android.text.TextUtils;

import com.kwad.components.ad.reward.presenter.PlayEndPresenter;
import com.kwad.sdk.core.response.helper.AdExtHelper;

/** The full-screen page of an ad without an end card closes at its play end. */
public class FullscreenPagePresenter extends PlayEndPresenter {
    @Override
    protected void onPlayEndPageShow() {
        if (TextUtils.isEmpty(AdExtHelper.getMonitorInfo(mAdTemplate))) {
            rewardPresenter.finishPage();
        }
    }
}
