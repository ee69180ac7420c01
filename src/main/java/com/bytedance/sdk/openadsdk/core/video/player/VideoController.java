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
    private long duration;
    private boolean completed;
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
        this.duration = duration;
        this.progress = duration > 0 ? Math.min(100L, position * 100L / duration) : 0L;
    }

    public void onVideoComplete() {
        play = false;
        completed = true;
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

    public boolean isCompleted() {
        return completed;
    }

    public boolean isPlayerCompleted() {
        return completed;
    }

    /** The video plays (it has started and is not over). */
    public boolean isAdPlayable() {
        return play && !completed;
    }

    public boolean isAdPlayable2() {
        return isAdPlayable();
    }

    /** How far the video has played, in milliseconds. */
    public long getPlayTimeWithOffset() {
        return position;
    }

    public void updatePlayProgress(long position) {
        this.position = position;
    }

    /** The video's length, in milliseconds. */
    public long getVideoDuration() {
        return duration;
    }

    /** The seconds of the video still to play. */
    public int getCountdownSeconds() {
        return (int) Math.max(0L, (duration - position) / 1000L);
    }

    /** The play's state for a report: position, length and percentage played. */
    public Map<String, Object> getPlayInfo() {
        Map<String, Object> info = new java.util.HashMap<>();
        info.put("position", position);
        info.put("duration", duration);
        info.put("progress", progress);
        return info;
    }
}
