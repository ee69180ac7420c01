package com.kwad.components.ad.reward.apkinfo;

import android.view.ViewGroup;

/** The content of a dialog over the reward page: its root view, filled from the ad it is bound to. */
public abstract class BaseLiveDialog {
    public abstract ViewGroup getRootView();

    public final void bind(BindParams params) {
        onBind(params);
    }

    protected void onBind(BindParams params) {
    }
}
