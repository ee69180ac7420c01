package com.bytedance.sdk.openadsdk.core.component.reward.view;

import android.content.Context;
import android.widget.TextView;

/** The reward page's timer: the time it counts, shown while it runs; finished once it has been stopped. */
public class RewardTimerView extends TextView {
    private boolean running;
    private boolean finished;

    public RewardTimerView(Context context) {
        super(context);
    }

    public boolean isActive() {
        return running;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setTimerRunning(boolean running) {
        finished |= this.running && !running;
        this.running = running;
    }

    public void updateCountdown(String text, int elapsed, int offset, boolean hidden) {
        setText(text);
        setVisibility(hidden ? GONE : VISIBLE);
    }
}
