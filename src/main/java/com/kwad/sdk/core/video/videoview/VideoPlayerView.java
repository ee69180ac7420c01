package com.kwad.sdk.core.video.videoview;

import com.kwad.sdk.utils.TimerHelper;

/**
 * An ad's video. The SDK's video player is not in the tree: this decodes and draws no video; it plays
 * the video's length on the clock from {@link #start()} ({@link #pause()} holds it), so its position is
 * the time played.
 */
public class VideoPlayerView {
    private final long durationMs;
    private final TimerHelper clock = new TimerHelper();

    public VideoPlayerView(long durationMs) {
        this.durationMs = durationMs;
    }

    public void start() {
        clock.startTiming();
    }

    public void pause() {
        clock.stopTiming();
    }

    public long getCurrentPosition() {
        return Math.min(clock.getTime(), durationMs);
    }

    public long getDuration() {
        return durationMs;
    }
}
