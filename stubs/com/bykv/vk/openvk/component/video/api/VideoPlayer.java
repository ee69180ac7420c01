// Stand-in for the ad SDK's bundled video-player library, which no registry serves: only the members the code calls.
package com.bykv.vk.openvk.component.video.api;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
/** A player engine with the surface it draws on and its sound. */
public class VideoPlayer extends VideoPlayerApi {
    private boolean mute;
    private int playMode;
    private SurfaceHolder surfaceHolder;
    private SurfaceTexture surfaceTexture;
    private boolean surfaceValid;
    private int videoHeight;
    private int videoWidth;

    public long getCurrentPosition() {
        return getPosition();
    }

    public long getDuration() {
        return getLength();
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean p0) {
        this.mute = p0;
    }

    public void setPlayMode(int p0) {
        this.playMode = p0;
    }

    public void setSurfaceHolder(SurfaceHolder p0) {
        this.surfaceHolder = p0;
    }

    public void setSurfaceTexture(SurfaceTexture p0) {
        this.surfaceTexture = p0;
    }

    public void setSurfaceValid(boolean p0) {
        this.surfaceValid = p0;
    }

    public void start() {
        play();
    }
}
