package com.kwad.components.ad.reward;

import com.kwad.components.ad.reward.listener.PlayableListener;
import com.kwad.components.core.playable.PlayableSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Carries the reward page's requests to show the ad's playable page (from the pendant or the action bar) to
 * the parts that show it; while one is shown, another request waits for its close.
 */
public final class PlayableDispatcher {
    private static final PlayableDispatcher INSTANCE = new PlayableDispatcher();

    private final List<PlayableListener> listeners = new CopyOnWriteArrayList<>();
    private PlayableSource shownSource;

    public static PlayableDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(PlayableListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlayableListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            shownSource = null;
        }
    }

    public void requestShow(PlayableSource source) {
        if (shownSource != null) {
            return;
        }
        for (PlayableListener listener : listeners) {
            listener.onShowPlayable(source, null);
        }
    }

    /** The playable page shows, opened by {@code source}. */
    public void notifyShown(PlayableSource source) {
        shownSource = source;
    }
}
