package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bykv.vk.openvk.component.video.api.click.VideoAdClickListener;
import com.bykv.vk.openvk.component.video.api.player.listener.VideoAdInteractionListener;
import com.bykv.vk.openvk.component.video.api.player.listener.VideoAdLoadListener;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.page.PageQuery;
import com.bytedance.sdk.openadsdk.upie.image.lottie.UpieImageView;

/**
 * The video view of a feed ad. The SDK's video engine is not part of this build, so the view shows the ad's cover
 * picture and plays the video's length on a clock: it tells the listeners the start, the progress each second and
 * the end, as a player would; a tap on it is a click on the ad's creative.
 */
public class NativeVideoTsView extends FrameLayout {
    /** Told of a click on the video's creative area. */
    public interface AdCreativeClickListener {
        void onCreativeClick(View clickArea, int clickType);
    }

    /** Told the player's state each time it changes. */
    public interface ControllerStatusCallBack {
        void onStatusChanged(boolean completed, long currentPlayTime, long totalPlayTime, long bufferTime, boolean autoPlay, boolean mute);
    }

    private static final long TICK_MS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdInfo4 ad;
    private final String tag;
    private final UpieImageView cover;
    private AdCreativeClickListener creativeClickListener;
    private ControllerStatusCallBack statusCallBack;
    private VideoAdLoadListener loadListener;
    private VideoAdInteractionListener interactionListener;
    private VideoAdClickListener clickListener;
    private boolean autoPlay = true;
    private boolean quiet;
    private long durationMs;
    private long startedAt;
    private boolean playing;
    private boolean completed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long position = Math.min(durationMs, SystemClock.elapsedRealtime() - startedAt);
            if (loadListener != null) {
                loadListener.onProgress(position, durationMs);
            }
            if (position >= durationMs) {
                finish();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public NativeVideoTsView(Context context) {
        this(context, null, false, false, "", false, false);
    }

    /** The view of the ad's video; the tag names the scene it shows in (feed, draw ...). */
    public NativeVideoTsView(Context context, AdInfo4 ad, boolean detail, boolean fullScreen, String tag, boolean allowPause, boolean isDraw) {
        super(context);
        this.ad = ad;
        this.tag = tag;
        this.cover = new UpieImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> handleAdClick());
    }

    public String getSceneTag() {
        return tag;
    }

    /** Loads the cover and, when autoplay is on, starts playing from the position (in ms). */
    public void preload(long position, boolean showCover, boolean fromDetail) {
        cover.loadImage(PageQuery.getImageInfo(ad), null);
        durationMs = Math.max(0, VideoInfoHolder.getVideoDuration(ad)) * 1000L;
        if (loadListener != null) {
            loadListener.onBufferUpdate(100, 100);
        }
        if (autoPlay && durationMs > 0 && !playing && !completed) {
            play(position);
        }
    }

    private void play(long position) {
        playing = true;
        startedAt = SystemClock.elapsedRealtime() - Math.max(0, position);
        if (interactionListener != null) {
            interactionListener.onVideoStart();
        }
        notifyStatus();
        handler.postDelayed(tick, TICK_MS);
    }

    private void finish() {
        playing = false;
        completed = true;
        if (interactionListener != null) {
            interactionListener.onVideoEnd();
        }
        notifyStatus();
    }

    private void notifyStatus() {
        if (statusCallBack != null) {
            long position = playing ? SystemClock.elapsedRealtime() - startedAt : (completed ? durationMs : 0);
            statusCallBack.onStatusChanged(completed, position, durationMs, 0, autoPlay, quiet);
        }
    }

    /** A tap on the video: a click on the ad's creative. */
    public void handleAdClick() {
        if (creativeClickListener != null) {
            creativeClickListener.onCreativeClick(this, 1);
        }
    }

    /** Stops playing and lets go of the listeners. */
    public void release() {
        if (playing) {
            playing = false;
            if (interactionListener != null) {
                interactionListener.onVideoStop();
            }
        }
        handler.removeCallbacks(tick);
        loadListener = null;
        interactionListener = null;
        clickListener = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setAdCreativeClickListener(AdCreativeClickListener listener) {
        this.creativeClickListener = listener;
    }

    public void setControllerStatusCallBack(ControllerStatusCallBack callBack) {
        this.statusCallBack = callBack;
    }

    public void setIsAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Whether the video plays without sound. */
    public void setIsQuiet(boolean quiet) {
        this.quiet = quiet;
    }

    public void setVideoAdClickListenerTTNativeAd(VideoAdClickListener listener) {
        this.clickListener = listener;
    }

    public void setVideoAdInteractionListener(VideoAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setVideoAdLoadListener(VideoAdLoadListener listener) {
        this.loadListener = listener;
    }
}
