package com.bytedance.sdk.openadsdk.core.component.reward.playback;

import android.view.View;
import android.widget.TextView;

/** What the reward page shows over its video: the countdown text and the close button. */
public class PlaybackOverlay {
    private final TextView countdown;
    private final View close;
    private Object closeEnabled;
    private boolean muteEnabled;
    private boolean soundButtonVisible;
    private boolean dislikeVisible;
    private int stage;

    public PlaybackOverlay(TextView countdown, View close) {
        this.countdown = countdown;
        this.close = close;
    }

    public void setCloseEnabled(Object p0) {
        this.closeEnabled = p0;
    }

    public void setMuteEnabled(boolean p0) {
        this.muteEnabled = p0;
    }

    /** This page has no sound button: what it would show is kept. */
    public void setSoundButtonVisible(boolean visible) {
        this.soundButtonVisible = visible;
    }

    public void setCountdownVisible(boolean visible) {
        countdown.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The whole overlay shows or hides. */
    public void setShown(boolean shown) {
        setCountdownVisible(shown);
        close.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void setVisible(boolean visible) {
        setShown(visible);
    }

    public void setVisibility(int visibility) {
        setShown(visibility == View.VISIBLE);
    }

    /** The page's stage (4: a playable is on): past the video, the countdown is the playable's. */
    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getStage() {
        return stage;
    }

    /** The reward tip is the countdown's text here. */
    public void setRewardTipVisible(boolean visible) {
        setCountdownVisible(visible);
    }

    public void setProgressVisible(boolean visible) {
        setCountdownVisible(visible);
    }

    public void setMuteVisible(boolean visible) {
        setSoundButtonVisible(visible);
    }

    public void setCloseVisible(boolean visible) {
        close.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** This page has no dislike button: what it would show is kept. */
    public void setDislikeVisible(boolean visible) {
        this.dislikeVisible = visible;
    }

    /** The close button is the skip button before the end. */
    public void setSkipVisible(boolean visible) {
        setCloseVisible(visible);
    }

    /** The reward tip's state, the countdown's text (none: empty), and whether the close button shows and acts. */
    public void updateState(boolean rewardShown, Object text, Object skipText, boolean closeVisible, boolean closeActive) {
        countdown.setText(text != null ? String.valueOf(text) : "");
        close.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        close.setEnabled(closeActive);
    }
}
