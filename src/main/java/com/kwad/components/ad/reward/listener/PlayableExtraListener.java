package com.kwad.components.ad.reward.listener;

/** What comes with a playable's event for its listener (the playable, which would hand it, is not in the build). */
public interface PlayableExtraListener {
}
