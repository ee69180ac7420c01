/*
 * Reads the current Configuration through the SDK context on every call and caches nothing. Before
 * that context exists, isSupported and isScreenAvailable give false, while the orientation checks
 * treat the screen as portrait.
 */
package com.kwad.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.kwad.sdk.service.ServiceProvider;

/**
 * The screen's orientation as the SDK context sees it.
 */
public final class ScreenUtils2 {
    private ScreenUtils2() {
    }

    private static Configuration configuration() {
        Context context = ServiceProvider.getContext();
        return context == null ? null : context.getResources().getConfiguration();
    }

    public static boolean isSupported() {
        return configuration() != null;
    }

    public static boolean isScreenAvailable() {
        Configuration configuration = configuration();
        return configuration != null && configuration.screenWidthDp > 0 && configuration.screenHeightDp > 0;
    }

    public static boolean isOrientationPortrait() {
        Configuration configuration = configuration();
        // Only ORIENTATION_LANDSCAPE counts as landscape, so an undefined orientation is reported
        // as portrait.
        return configuration == null || configuration.orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait() {
        return isOrientationPortrait();
    }

    public static boolean isLandscape() {
        return !isOrientationPortrait();
    }
}
