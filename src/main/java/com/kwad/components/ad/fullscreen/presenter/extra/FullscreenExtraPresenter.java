package com.kwad.components.ad.fullscreen.presenter.extra;

import android.view.View;

import com.kwad.components.ad.fullscreen.frequency.FrequencyHelper;
import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.sdk.R;

/**
 * The full-screen interaction of an ad that carries one: while under the day's limit it is counted as shown,
 * and a tap on the video opens the ad.
 */
public class FullscreenExtraPresenter extends BasePresenter {
    @Override
    protected void onBind() {
        super.onBind();
        if (!FrequencyHelper.shouldShowFullscreen(getContext(), mAdTemplate)) {
            return;
        }
        FrequencyHelper.recordShow(getContext());
        View video = findViewById(R.id.ksad_video_player);
        if (video != null) {
            video.setOnClickListener(v -> rewardPresenter.reportClick(1, v.getContext(), 0, 1));
        }
    }
}
