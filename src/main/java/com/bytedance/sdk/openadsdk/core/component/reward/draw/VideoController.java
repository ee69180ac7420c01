/*
 * Keeps a draw video's active, paused and visible flags and a reward callback, each written
 * through its own setter. Only the paused flag can be read back, through isPaused. The
 * getter-named methods return void and give no value to a caller.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.draw;

import android.view.View;

public class VideoController {
    private boolean active;
    private boolean paused;
    private Object rewardCallback;
    private boolean visible;

    public void attachView(View p0) {
    }

    public void getReportValue() {
    }

    public void getVideoPlayer() {
    }

    public boolean isPaused() {
        return paused;
    }

    public void isScrollBlocked() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void setActive(boolean p0) {
        this.active = p0;
    }

    public void setRewardCallback(Object p0) {
        this.rewardCallback = p0;
    }

    public void setVisible(boolean p0) {
        this.visible = p0;
    }
}
