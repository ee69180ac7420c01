package com.kwad.components.ad.fullscreen.config;

import com.kwad.sdk.core.config.AppConfigManager;

/** The full-screen ad's config values, read from its config items. */
public final class FullscreenConfigHelper {
    private FullscreenConfigHelper() {
    }

    /** How many full-screen ads may show a day (5 by default). */
    public static int getDailyShowLimit() {
        return AppConfigManager.getIntConfig(FullscreenConfig.dailyMaxShowConfig);
    }
}
