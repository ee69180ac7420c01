package com.kwad.components.ad.reward.webdialog;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.c.RewardCountInfo;
import com.kwad.components.ad.reward.c.RewardStateManager;
import com.kwad.components.core.webview.tachikoma.dialog.TkDialogPresenter;

/** The reward web dialog's state: the reward page under it; a reward its template reports becomes the page's reward state. */
public final class RewardWebPresenter extends TkDialogPresenter {
    private final RewardPresenter rewardPresenter;

    public RewardWebPresenter(RewardPresenter rewardPresenter) {
        this.rewardPresenter = rewardPresenter;
    }

    public RewardPresenter getRewardPresenter() {
        return rewardPresenter;
    }

    public void notifyRewardResult(RewardCountInfo rewardCountInfo) {
        if (rewardPresenter != null) {
            RewardStateManager.getInstance().updateState(rewardPresenter.mAdTemplate, rewardCountInfo);
        }
    }
}
