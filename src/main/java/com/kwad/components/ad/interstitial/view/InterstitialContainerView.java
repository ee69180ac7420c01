package com.kwad.components.ad.interstitial.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The interstitial dialog's content container.
 */
public class InterstitialContainerView extends FrameLayout {
    public InterstitialContainerView(Context context) {
        super(context);
    }
}
