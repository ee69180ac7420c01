package com.bykv.vk.openvk.component.video.impl.player;

import com.bykv.vk.openvk.component.video.api.VideoPlayer;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
/** The system-player engine, made for one ad interaction type; it plays on the shared clock engine. */
public class NativePlayer extends VideoPlayer {
    private final String tag;

    public NativePlayer(String tag) {
        this.tag = tag;
    }

    public NativePlayer() {
        this(null);
    }

    public int getInternalState() {
        return getState();
    }
}
