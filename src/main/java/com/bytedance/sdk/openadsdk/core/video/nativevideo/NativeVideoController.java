package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import com.bykv.vk.openvk.component.video.api.VideoPlayer;
import com.bykv.vk.openvk.component.video.api.control.ControlListener;
import com.bykv.vk.openvk.component.video.api.control.callback.PlaybackCallback;
import com.bykv.vk.openvk.component.video.api.control.callback.PlayerCallback;
import com.bykv.vk.openvk.component.video.api.control.callback.StateCallback;
import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bykv.vk.openvk.component.video.api.surface.VideoSurface;
import com.bytedance.sdk.openadsdk.core.widget.ActionDispatcher;

import java.util.Map;

/** Controls the player of a native video: its data source, play, pause, seek and end, sound, position, and the surface it renders into. */
public interface NativeVideoController extends ControlListener, com.bykv.vk.openvk.component.video.api.player.VideoPlayer {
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

    boolean setDataSource(VideoAdContext data);

    void setMediaModel(VideoAdContext mediaModel);

    void setExtraParams(Map<String, Object> extraParams);

    Map<String, Object> getExtraParams();

    void resume();

    void restart();

    void seekTo(long position);

    void pausePlayback();

    void pauseWithExtras(Map<String, Object> extras);

    void stopPlayback();

    void resetPlayback();

    void finishPlayback(boolean closeView, int officialBtnCode);

    void release();

    void destroy();

    boolean isPending();

    boolean isBuffering();

    boolean isNearEnd();

    boolean isCacheEnough();

    boolean isAutoReplay();

    boolean isPlayable();

    int getProgressPercent();

    int getPlayerState();

    void setHideButtons(boolean hide);

    void disableSeek(boolean disable);

    void reportPlayEvent(int eventType);

    void onAction(ActionDispatcher.Action action, String reason);

    void setStateCallback(StateCallback stateCallback);

    void setControllerListener(PlayerCallback playerCallback);

    void setPlaybackCallback(PlaybackCallback callback);
}
