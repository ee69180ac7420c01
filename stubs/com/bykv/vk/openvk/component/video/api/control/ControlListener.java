package com.bykv.vk.openvk.component.video.api.control;

import android.view.View;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
/** Told what the user does on a video's controls. */
public interface ControlListener {
    void onPlayClick(ControlView controlView, View view);

    void onSurfaceClick(ControlView controlView, View view, boolean isPlaying, boolean landscape);

    void onSurfaceLongPress(ControlView controlView, View view);

    void onFullScreenClick(ControlView controlView, View view);

    void onCloseClick(ControlView controlView, View view);

    void onBackClick(ControlView controlView, View view);

    void onSeekProgressChanged(ControlView controlView, int progress);

    void onSeekTo(ControlView controlView, int seekPercent, boolean immediate);

    void onSeekRelease(ControlView controlView, int progress);
}
