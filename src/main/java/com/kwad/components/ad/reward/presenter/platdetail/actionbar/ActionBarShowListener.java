package com.kwad.components.ad.reward.presenter.platdetail.actionbar;

import android.view.View;

/** Told when the reward page's action bar shows, with the bar's view. */
public interface ActionBarShowListener {
    void onShowActionBar(RewardActionBarControl.ShowActionBarResult result, View barView);
}
