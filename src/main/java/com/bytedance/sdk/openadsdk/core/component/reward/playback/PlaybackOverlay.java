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

    /** The reward tip's state, the countdown's text (none: empty), and whether the close button shows and acts. */
    public void updateState(boolean rewardShown, Object text, Object skipText, boolean closeVisible, boolean closeActive) {
        countdown.setText(text != null ? String.valueOf(text) : "");
        close.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        close.setEnabled(closeActive);
    }
}
