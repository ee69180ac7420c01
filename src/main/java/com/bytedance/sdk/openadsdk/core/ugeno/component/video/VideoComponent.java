/*
 * Tracks a mute flag through setMute and isMute, starting false; the playback methods return
 * without touching the flag or any player.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.video;

public class VideoComponent {
    private boolean mute;

    public boolean isMute() {
        return mute;
    }

    public void pause() {
    }

    public void restart() {
    }

    public void resume() {
    }

    public void setMute(boolean p0) {
        this.mute = p0;
    }

    public void startPlay() {
    }
}
