package com.bykv.vk.openvk.component.video.api;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
/** The state of a player engine, as a page reads it. */
public interface VideoMediaPlayer {
    boolean isIdle();

    boolean isPrepared();

    boolean isStarted();

    boolean isPaused();

    boolean isCompleted();

    boolean isError();

    void setVolume(float volume);

    void notifyCompleted();
}
