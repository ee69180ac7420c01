package com.kwad.components.ad.interstitial.widget;

import android.view.View;

/**
 * A widget the interstitial page shows over its content; released with the page.
 */
public class InterstitialWidget {
    private View view;

    public InterstitialWidget(View view) {
        this.view = view;
    }

    public void release() {
        view = null;
    }
}
