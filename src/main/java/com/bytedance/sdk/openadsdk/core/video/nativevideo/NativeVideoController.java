/*
 * Declares what a native video controller must offer, with no behaviour of its own. Setters push
 * sound, mute, interruption and positions in; getters read positions, duration, the player and its
 * render surface; boolean queries report completion, interruption, mute, reuse, live play and
 * validity.
 */
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import com.bykv.vk.openvk.component.video.api.VideoPlayer;
import com.bykv.vk.openvk.component.video.api.surface.VideoSurface;

/** Controls the player of a native video: sound, position, interruption and the surface it renders into. */
public interface NativeVideoController {
    void setSoundOn(boolean soundOn);

    void setMuted(boolean muted);

    void setLastPosition(long position);

    void setInterrupted(boolean interrupted);

    void setBufferPosition(long position);

    long getPlayPosition();

    long getPlayerPosition();

    long getPlayerDuration();

    void setPlayPosition(long position);

    VideoPlayer getPlayer();

    VideoSurface getRenderSurface();

    boolean isPlayCompleted();

    boolean isInterrupted();

    boolean isMuted();

    boolean isReusable();

    boolean isLiveStream();

    boolean isValid();
}
