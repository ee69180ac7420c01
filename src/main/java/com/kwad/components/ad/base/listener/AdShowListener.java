package com.kwad.components.ad.base.listener;

/**
 * Told when an ad's view shows and when it closes.
 */
public interface AdShowListener {
    void onAdShow();

    void onAdClose();
}
