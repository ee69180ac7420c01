package com.kwad.sdk.core.video.player;

/**
 * The player that plays from the SDK's video cache, scaled by its scale type; it may ask for the audio focus.
 */
public final class CachedPlayer extends PlayerBase {
    private final int scaleType;
    private boolean audioFocusEnabled;

    public CachedPlayer(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setAudioFocusEnabled(boolean enabled) {
        this.audioFocusEnabled = enabled;
    }

    @Override
    public int getMediaPlayerType() {
        return 2;
    }
}
