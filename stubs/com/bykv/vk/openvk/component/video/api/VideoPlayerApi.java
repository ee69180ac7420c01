// Stand-in for the ad SDK's bundled video-player library, which no registry serves: only the members the code calls.
package com.bykv.vk.openvk.component.video.api;

import android.content.Context;
import com.bykv.vk.openvk.component.video.api.model.VideoError;
import org.json.JSONObject;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
public class VideoPlayerApi {
    private boolean playing;
    private boolean ready;
    private int state;

    public int getState() {
        return state;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isReady() {
        return ready;
    }

    public void pause() {
    }

    public void release() {
    }

    public void reset() {
    }

    public void setProgress(boolean p0, long p1, boolean p2) {
    }

    public static class Listener {
        public void isDebugEnabled() {
        }

        public void onBufferingEnd(com.bykv.vk.openvk.component.video.api.VideoPlayerApi p0, int p1) {
        }

        public void onBufferingStart(com.bykv.vk.openvk.component.video.api.VideoPlayerApi p0, int p1, int p2, int p3) {
        }

        public void onBufferingUpdate(com.bykv.vk.openvk.component.video.api.VideoPlayerApi p0, int p1) {
        }

        public void onCompletion(com.bykv.vk.openvk.component.video.api.VideoPlayerApi p0, long p1) {
        }

        public void onError(com.bykv.vk.openvk.component.video.api.VideoPlayerApi p0, VideoError p1) {
        }

        public void onLogEvent(com.bykv.vk.openvk.component.video.api.VideoPlayerApi p0, JSONObject p1, String p2) {
        }

        public void onPrepared(com.bykv.vk.openvk.component.video.api.VideoPlayerApi p0) {
        }

        public void onProgressUpdate(com.bykv.vk.openvk.component.video.api.VideoPlayerApi p0, long p1, long p2) {
        }

        public void onRelease(com.bykv.vk.openvk.component.video.api.VideoPlayerApi p0) {
        }

        public void onRenderStart(com.bykv.vk.openvk.component.video.api.VideoPlayerApi p0) {
        }

        public void onSeekComplete(com.bykv.vk.openvk.component.video.api.VideoPlayerApi p0, boolean p1) {
        }

        public void onVideoSizeChanged(com.bykv.vk.openvk.component.video.api.VideoPlayerApi p0, int p1, int p2) {
        }

        public void reportPlayerLog(Context p0, Object p1, String p2, String p3, JSONObject p4) {
        }
    }
}
