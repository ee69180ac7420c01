package com.kwad.components.ad.reward.apkinfo;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

/**
 * A card of the reward page's end and live views: its root comes from a view stub of the page (or is found
 * there when the stub was inflated before), and it is bound to the ad it shows.
 */
public abstract class AbstractEndPagePresenter {
    protected ViewGroup rootView;

    /** Inflates the stub {@code stubId} in {@code container}, or finds the card's root {@code rootId} there. */
    protected final void inflateStub(ViewGroup container, int stubId, int rootId) {
        View stub = container.findViewById(stubId);
        if (stub instanceof ViewStub) {
            rootView = (ViewGroup) ((ViewStub) stub).inflate();
        } else {
            rootView = (ViewGroup) container.findViewById(rootId);
        }
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public void bind(BindParams params) {
    }

    /** The card leaves the page: what it started stops. */
    public void onUnbind() {
    }

    /** The page turned between its landscape and portrait layouts. */
    public void onLayoutModeChanged(boolean isHorizontalMode) {
    }
}
