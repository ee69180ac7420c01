package com.kwad.components.core.video.listener;

/**
 * Hears an ad page's video as it plays.
 */
public interface VideoPlayListener {
}
