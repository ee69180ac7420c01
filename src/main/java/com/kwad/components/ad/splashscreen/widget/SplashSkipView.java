package com.kwad.components.ad.splashscreen.widget;

import com.kwad.components.ad.splashscreen.local.SplashSkipViewModel;
import com.kwad.sdk.core.response.model.AdInfo;

/** A splash's skip button: it counts the splash's seconds down while the ad plays. */
public interface SplashSkipView {
    void bind(SplashSkipViewModel model, AdInfo adInfo);

    void setOnViewListener(SkipView.OnViewListener listener);

    /** The button's width in pixels, at least {@code minWidthDp}. */
    int calculateWidth(int minWidthDp);

    void onAdPlayStart(AdInfo adInfo);

    void onAdPlayStop(AdInfo adInfo);

    void release();
}
