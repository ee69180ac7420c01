package com.kwad.sdk.core.playback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of one ad's play state, told of each start and stop. */
public final class PlayStateObservable {
    private final List<PlayStateListener> listeners = new CopyOnWriteArrayList<>();

    public void register(PlayStateListener listener) {
        listeners.add(listener);
    }

    public void unregister(PlayStateListener listener) {
        listeners.remove(listener);
    }

    public void notifyPlayStart() {
        for (PlayStateListener listener : listeners) {
            listener.onPlayStart();
        }
    }

    public void notifyPlayStop() {
        for (PlayStateListener listener : listeners) {
            listener.onPlayStop();
        }
    }
}
