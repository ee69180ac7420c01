package com.kwad.components.ad.reward.listener;

import androidx.annotation.Nullable;

import com.kwad.components.core.playable.PlayableSource;

/** A {@link PlayableListener} that does nothing until overridden. */
public class PlayableListenerAdapter implements PlayableListener {
    @Override
    public void onShowPlayable(PlayableSource source, @Nullable PlayableShowCallback callback) {
    }

    @Override
    public void onClosePlayable() {
    }
}
