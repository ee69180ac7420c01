package com.kwad.components.ad.reward.webdialog;

import com.kwad.components.ad.reward.c.RewardCountInfo;

/** The reward web dialog's bridge: it hands the reward its template reports on to the page. */
public interface RewardWebContract {
    void dispatchReward(RewardCountInfo rewardCountInfo);
}
