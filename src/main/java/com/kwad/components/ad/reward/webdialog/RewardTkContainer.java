package com.kwad.components.ad.reward.webdialog;

import android.content.Context;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.core.webview.tachikoma.TkContainer;

/** The view the reward web dialog's template draws in, for the page under it and the dialog's time (ms). */
public final class RewardTkContainer extends TkContainer {
    final RewardPresenter rewardPresenter;
    final long duration;

    public RewardTkContainer(RewardPresenter rewardPresenter, long duration, Context context) {
        super(context);
        this.rewardPresenter = rewardPresenter;
        this.duration = duration;
    }
}
