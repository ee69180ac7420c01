package com.kwad.components.core.video;

/** Hears a video's play: its progress as the video's length and the position played, both in ms. */
public abstract class VideoPlayStateListener {
    public void onMediaPlayProgress(long duration, long position) {
    }
}
