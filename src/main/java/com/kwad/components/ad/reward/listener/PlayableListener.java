package com.kwad.components.ad.reward.listener;

import androidx.annotation.Nullable;

import com.kwad.components.core.playable.PlayableSource;

/** Shows and closes the ad's playable page when the reward page asks. */
public interface PlayableListener {
    void onShowPlayable(PlayableSource source, @Nullable PlayableShowCallback callback);

    void onClosePlayable();
}
