package com.kwad.components.ad.reward.listener;

import androidx.annotation.Nullable;

import com.kwad.components.core.playable.PlayableSource;

/** Follows an ad's playable: it shows, hides, or an event of it comes from a source. */
public interface PlayableStateListener {
    void onShow();

    void onHide();

    void onPlayableEvent(PlayableSource source, @Nullable PlayableExtraListener extraListener);
}
