package com.kwad.components.ad.reward;

import com.kwad.components.ad.reward.listener.PlayableStateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The parts of an ad page that follow its playable (the playable page shows over them, or hides). */
public final class RewardPlayableManager {
    private static final RewardPlayableManager INSTANCE = new RewardPlayableManager();
    private final List<PlayableStateListener> listeners = new CopyOnWriteArrayList<>();

    public static RewardPlayableManager getInstance() {
        return INSTANCE;
    }

    public void addListener(PlayableStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlayableStateListener listener) {
        listeners.remove(listener);
    }
}
