package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.media.MediaPlayer;

/** The splash's video player: paused while its view moves, muted or not, released at the end. */
public class qv {
    private final MediaPlayer player;

    public qv(MediaPlayer player) {
        this.player = player;
    }

    public void x() {
        if (player.isPlaying()) {
            player.pause();
        }
    }

    public void s(boolean soundOn) {
        float volume = soundOn ? 1f : 0f;
        player.setVolume(volume, volume);
    }

    public void b() {
        player.release();
    }
}
