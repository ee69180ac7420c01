package com.kwad.sdk.core.video.videoview;

/**
 * Plays an ad's video in a view: idle until started, then playing, paused or completed. No video player
 * is in the tree: the video is played on the clock ({@link VideoPlayerView}), so it completes after its length.
 */
public class VideoPlayerController {
    private final long durationMs;
    private VideoPlayerView player;
    private boolean paused;

    public VideoPlayerController(long durationMs) {
        this.durationMs = durationMs;
    }

    public boolean isIdle() {
        return player == null;
    }

    public void start() {
        if (player == null) {
            player = new VideoPlayerView(durationMs);
        }
        paused = false;
        player.start();
    }

    public void pause() {
        if (player != null) {
            player.pause();
            paused = true;
        }
    }

    public void restart() {
        if (isCompleted()) {
            player = null;
        }
        start();
    }

    public void release() {
        if (player != null) {
            player.pause();
        }
        player = null;
        paused = false;
    }

    public boolean isPaused() {
        return player != null && paused;
    }

    public boolean isCompleted() {
        return player != null && player.getCurrentPosition() >= durationMs;
    }
}
