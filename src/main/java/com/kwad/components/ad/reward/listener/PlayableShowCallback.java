package com.kwad.components.ad.reward.listener;

/** Told when the playable page was asked to show before it had loaded. */
public interface PlayableShowCallback {
    void onNotReady();
}
