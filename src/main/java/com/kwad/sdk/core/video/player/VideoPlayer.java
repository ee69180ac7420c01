package com.kwad.sdk.core.video.player;

/**
 * A video player that {@link MediaPlayerFactory} hands out: which kind of media player plays the video.
 */
public interface VideoPlayer {
    int getMediaPlayerType();
}
