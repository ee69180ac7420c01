package com.kwad.components.ad.splashscreen.util;

import com.kwad.sdk.core.response.model.AdInfo;

/** Where the splash's top widgets stand. */
public final class SplashViewHelper {
    private SplashViewHelper() {
    }

    /** The skip button and preload tips stand at the top right unless the ad moves the skip button. */
    public static boolean isRightAligned(AdInfo adInfo) {
        return adInfo.adSplashInfo.skipButtonPosition == 0;
    }
}
