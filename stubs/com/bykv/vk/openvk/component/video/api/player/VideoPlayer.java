package com.bykv.vk.openvk.component.video.api.player;

import com.bykv.vk.openvk.component.video.api.VideoMediaPlayer;
import com.bykv.vk.openvk.component.video.api.model.VideoPlayRequest;

import java.util.Map;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
/** A page's video player: it plays a request, and is paused, resumed, sought, stopped and released. */
public interface VideoPlayer {
    boolean play(VideoPlayRequest request);

    void resume();

    void pause();

    void stop();

    void release();

    void restart();

    void seekTo(long position);

    void setPlaying(boolean playing);

    void setState(int state);

    int getState();

    long getCurrentPosition();

    long getDuration();

    long getProgress();

    VideoMediaPlayer getMediaPlayer();

    VideoPlayInfo getPlayInfo();

    void updateParams(Map<String, Object> params);

    void setExtras(Map<String, Object> extras);

    boolean isPlaying();

    boolean isPreparing();

    boolean isLoaded();

    boolean isCompleted();

    boolean isMuted();

    int getVideoStyle();
}
