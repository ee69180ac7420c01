package com.kwad.components.ad.reward.presenter;

import com.kwad.components.ad.reward.RewardPresenter;

/** Rules the reward page's parts share. */
public final class PresenterUtils {
    private PresenterUtils() {
    }

    /** While a dialog covers the page, a reward is granted a moment later (after the dialog's own close). */
    public static boolean needsDelayedVerify(RewardPresenter presenter) {
        return presenter.isDialogCovering();
    }
}
