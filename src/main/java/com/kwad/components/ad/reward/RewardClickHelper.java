package com.kwad.components.ad.reward;

/**
 * The close button's click while the ad's playable page is up: the playable closes and the play-end
 * page shows, instead of the reward page closing.
 */
public final class RewardClickHelper {
    private static final RewardClickHelper INSTANCE = new RewardClickHelper();
    private RewardPresenter presenter;

    public static RewardClickHelper getInstance() {
        return INSTANCE;
    }

    /** The reward page in front; null when it is gone. */
    public void setPresenter(RewardPresenter presenter) {
        this.presenter = presenter;
    }

    public RewardPresenter getPresenter() {
        return presenter;
    }

    public void handleClick() {
        RewardPresenter current = presenter;
        if (current == null) {
            return;
        }
        current.playableShown = false;
        current.playableSource = null;
        RewardPageLauncher.launch(current);
    }
}
