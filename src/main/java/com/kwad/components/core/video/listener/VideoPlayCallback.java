package com.kwad.components.core.video.listener;

/**
 * Told when an ad's video view starts its video.
 */
public interface VideoPlayCallback {
    void onStart();
}
