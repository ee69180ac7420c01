package com.kwad.components.ad.reward.presenter;

import com.kwad.components.ad.reward.RewardPresenter;

/** When leaving the video for its end waits a moment: while the playable page is still up, it closes first. */
public final class RewardEndHelper {
    private RewardEndHelper() {
    }

    public static boolean shouldDelaySkip(RewardPresenter presenter) {
        return presenter.playableShown;
    }
}
