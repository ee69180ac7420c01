package com.kwad.sdk.core.playback;

/** Hears an ad's play start and stop (a splash: while its view is shown). */
public interface PlayStateListener {
    void onPlayStart();

    void onPlayStop();
}
