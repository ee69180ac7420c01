/*
 * Tracks a video's playback state from the callbacks a player delivers, for callers that poll its
 * getters. onPlay sets the play flag and clears pause; onProgressUpdate stores the position and
 * its percentage of the duration; onVideoComplete clears play and pins progress at 100.
 */
package com.bytedance.sdk.openadsdk.core.video.player;

import java.util.Map;

public class VideoController {
    private boolean muted;
    private boolean pause;
    private boolean play;
    private int playState;
    private boolean playerReady;
    private long position;
    private long progress;
    private Map<String, Object> statParams;
    private int state;
    private boolean videoReady;

    public boolean canPlay() {
        return play;
    }

    public int getPlayState() {
        return playState;
    }

    public long getPosition() {
        return position;
    }

    public long getProgress() {
        return progress;
    }

    public Map<String, Object> getStatParams() {
        return statParams;
    }

    public int getState() {
        return state;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isPlayerReady() {
        return playerReady;
    }

    public boolean isVideoReady() {
        return videoReady;
    }

    public void onOverlayFadeOutEnd() {
    }

    public void onOverlayReset() {
    }

    public void onPlay() {
        play = true;
        pause = false;
    }

    /** The player's position and the video's length, in milliseconds: progress is the percentage played. */
    public void onProgressUpdate(long position, long duration) {
        this.position = position;
        // An integer percentage, capped at 100 and 0 for a zero or negative duration: position
        // 4500 of 9000 gives 50, and position 9500 of 9000 gives 100.
        this.progress = duration > 0 ? Math.min(100L, position * 100L / duration) : 0L;
    }

    public void onVideoComplete() {
        // Leaves position as it was, so getPosition still holds the last progress update.
        play = false;
        progress = 100L;
    }

    public void onVideoError() {
    }

    public void onVideoReady() {
    }

    public void onVideoStop() {
    }

    public boolean shouldPause() {
        return pause;
    }
}
