package com.kwad.components.core.feature;

/**
 * The SDK's switch for the download dialog closing itself once the ad's app is installed. No config item of
 * the tree turns it off: it is on, and the ad's own close-on-install flag decides.
 */
public final class FeatureSwitch {
    private static final FeatureSwitch INSTANCE = new FeatureSwitch();

    public static FeatureSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return true;
    }
}
