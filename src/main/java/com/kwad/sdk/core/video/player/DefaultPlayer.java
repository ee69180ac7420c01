package com.kwad.sdk.core.video.player;

import android.media.MediaPlayer;

/**
 * The system's player: plays through Android's {@link MediaPlayer}.
 */
public final class DefaultPlayer extends PlayerBase {
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public int getMediaPlayerType() {
        return 1;
    }
}
