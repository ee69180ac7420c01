/*
 * Stores a close-enabled value as an Object and a mute flag; updateState takes five arguments for
 * the overlay's state.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.playback;

public class PlaybackOverlay {
    private Object closeEnabled;
    private boolean muteEnabled;

    public void setCloseEnabled(Object p0) {
        this.closeEnabled = p0;
    }

    public void setMuteEnabled(boolean p0) {
        this.muteEnabled = p0;
    }

    public void updateState(boolean p0, Object p1, Object p2, boolean p3, boolean p4) {
    }
}
