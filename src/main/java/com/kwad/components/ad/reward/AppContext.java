/*
 * Keeps one process-wide list of reward-verify listeners and tells all of them on each notify.
 * RewardPresenter.AdListener is what calls notify, and it does so at most once per ad.
 */
package com.kwad.components.ad.reward;

import com.kwad.components.ad.reward.listener.RewardVerifyListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The reward page's parts that wait for the reward: each is told once the reward is granted. */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    private final List<RewardVerifyListener> rewardVerifyListeners = new CopyOnWriteArrayList<>();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public void addRewardVerifyListener(RewardVerifyListener listener) {
        // Null and an already-added listener are ignored, so a listener is told at most once per
        // notify.
        if (listener != null && !rewardVerifyListeners.contains(listener)) {
            rewardVerifyListeners.add(listener);
        }
    }

    public void removeRewardVerifyListener(RewardVerifyListener listener) {
        rewardVerifyListeners.remove(listener);
    }

    public void notifyRewardVerify() {
        // The copy-on-write list iterates a snapshot, so a listener may remove itself while being
        // told.
        for (RewardVerifyListener listener : rewardVerifyListeners) {
            listener.onRewardVerify();
        }
    }
}
