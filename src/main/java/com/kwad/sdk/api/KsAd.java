package com.kwad.sdk.api;

/**
 * What every loaded ad tells: its price, and whether it can still be shown.
 */
public interface KsAd {
    int getECPM();

    boolean isAdEnable();
}
