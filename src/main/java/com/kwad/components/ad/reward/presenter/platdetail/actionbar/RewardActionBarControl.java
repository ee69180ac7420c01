package com.kwad.components.ad.reward.presenter.platdetail.actionbar;

import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The reward page's action bar: the parts that place themselves by it listen for its showing. */
public class RewardActionBarControl {
    private final List<ActionBarShowListener> showListeners = new CopyOnWriteArrayList<>();

    /** What the action bar showed as. */
    public static class ShowActionBarResult {
    }

    public void addActionBarShowListener(ActionBarShowListener listener) {
        showListeners.add(listener);
    }

    public void removeActionBarShowListener(ActionBarShowListener listener) {
        showListeners.remove(listener);
    }

    /** The bar showed as {@code barView}: its listeners place themselves by it. */
    public void notifyActionBarShown(View barView) {
        ShowActionBarResult result = new ShowActionBarResult();
        for (ActionBarShowListener listener : showListeners) {
            listener.onShowActionBar(result, barView);
        }
    }
}
