// Stand-in for the ad SDK's bundled video-player library, which no registry serves: only the members the code calls.
package com.bykv.vk.openvk.component.video.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bykv.vk.openvk.component.video.api.model.VideoError;
import org.json.JSONObject;

import java.util.Map;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
/**
 * The player engine. The vendor's decoder is not part of this build, so the engine plays a video's length on the
 * main looper's clock: it prepares the data source it is given (a video with no url or no length fails with an
 * error), then tells its listener the prepare, the first frame, the progress and the end, as a decoder would.
 */
public class VideoPlayerApi implements VideoMediaPlayer {
    /** States: 0 idle, 201 prepared, 202 playing, 203 paused, 205 completed, 206 error, 207 released. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARED = 201;
    public static final int STATE_PLAYING = 202;
    public static final int STATE_PAUSED = 203;
    public static final int STATE_COMPLETED = 205;
    public static final int STATE_ERROR = 206;
    public static final int STATE_RELEASED = 207;
    private static final long TICK_MS = 250L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private VideoAdContext dataSource;
    private Map<String, Object> extras;
    private int state;
    private long position;
    private long length;
    private long resumedAt;
    private boolean rendered;
    private float volume = 1F;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_PLAYING) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            position = Math.min(length, position + now - resumedAt);
            resumedAt = now;
            if (listener != null) {
                listener.onProgressUpdate(VideoPlayerApi.this, position, length);
            }
            if (position >= length) {
                state = STATE_COMPLETED;
                if (listener != null) {
                    listener.onCompletion(VideoPlayerApi.this, position);
                }
                return;
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDataSource(VideoAdContext dataSource) {
        this.dataSource = dataSource;
        this.state = STATE_IDLE;
        this.rendered = false;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public int getState() {
        return state;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /** Prepared: the video can be played or resumed. */
    public boolean isReady() {
        return state == STATE_PREPARED || state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETED;
    }

    @Override
    public boolean isPrepared() {
        return isReady();
    }

    public long getPosition() {
        return position;
    }

    public long getLength() {
        return length;
    }

    /** Moves to {@code position} (ms); with {@code start} the video is prepared first if it is not, then plays from there. */
    public void setProgress(boolean start, long position, boolean muted) {
        this.position = Math.max(0L, position);
        if (start) {
            if (!isReady() && !prepare()) {
                return;
            }
            play();
        }
    }

    private boolean prepare() {
        String url = dataSource != null ? dataSource.getVideoUrl() : null;
        long ms = dataSource != null && dataSource.getVideoModel() != null ? dataSource.getVideoModel().getDuration() * 1000L : 0L;
        if (url == null || url.length() == 0 || ms <= 0L) {
            state = STATE_ERROR;
            if (listener != null) {
                listener.onError(this, new VideoError(-1010, ms <= 0L ? -1 : 0, url == null || url.length() == 0 ? "no url" : "no length"));
            }
            return false;
        }
        length = ms;
        state = STATE_PREPARED;
        if (listener != null) {
            listener.onPrepared(this);
        }
        return true;
    }

    public void play() {
        if (!isReady() || state == STATE_PLAYING) {
            return;
        }
        if (state == STATE_COMPLETED) {
            position = 0L;
        }
        state = STATE_PLAYING;
        resumedAt = SystemClock.uptimeMillis();
        if (!rendered) {
            rendered = true;
            if (listener != null) {
                listener.onRenderStart(this);
            }
        }
        handler.postDelayed(tick, TICK_MS);
    }

    public void resume() {
        play();
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            tick.run();
            handler.removeCallbacks(tick);
            if (state == STATE_PLAYING) {
                state = STATE_PAUSED;
            }
        }
    }

    public void seekTo(long position) {
        this.position = Math.max(0L, Math.min(position, length > 0L ? length : position));
        resumedAt = SystemClock.uptimeMillis();
        if (listener != null) {
            listener.onSeekComplete(this, true);
        }
    }

    public void reset() {
        handler.removeCallbacks(tick);
        state = STATE_IDLE;
        position = 0L;
        rendered = false;
    }

    @Override
    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    @Override
    public boolean isStarted() {
        return state == STATE_PLAYING;
    }

    @Override
    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    @Override
    public boolean isCompleted() {
        return state == STATE_COMPLETED;
    }

    @Override
    public boolean isError() {
        return state == STATE_ERROR;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    /** The video is taken as played to its end. */
    @Override
    public void notifyCompleted() {
        if (state == STATE_PLAYING || state == STATE_PAUSED) {
            handler.removeCallbacks(tick);
            position = length;
            state = STATE_COMPLETED;
            if (listener != null) {
                listener.onCompletion(this, position);
            }
        }
    }

    public void release() {
        handler.removeCallbacks(tick);
        state = STATE_RELEASED;
        if (listener != null) {
            listener.onRelease(this);
        }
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
