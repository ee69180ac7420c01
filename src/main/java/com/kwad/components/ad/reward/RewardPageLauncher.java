package com.kwad.components.ad.reward;

/** Takes the reward page to its play-end page (once), whose parts show their end buttons and cards. */
public final class RewardPageLauncher {
    private RewardPageLauncher() {
    }

    public static void launch(RewardPresenter presenter) {
        presenter.showPlayEndPage();
    }
}
