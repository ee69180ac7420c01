package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bykv.vk.openvk.component.video.api.click.VideoAdClickListener;
import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bykv.vk.openvk.component.video.api.player.listener.VideoAdInteractionListener;
import com.bykv.vk.openvk.component.video.api.player.listener.VideoAdLoadListener;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.video.player.VideoPlayerController;
import com.bytedance.sdk.openadsdk.nativead.video.api.callback.PlayProgressCallback;
import com.bytedance.sdk.openadsdk.page.PageQuery;
import com.bytedance.sdk.openadsdk.render.base.BaseRenderer;
import com.bytedance.sdk.openadsdk.upie.image.lottie.UpieImageView;

/**
 * The video view of a feed ad. It shows the ad's cover picture and plays the ad's video through the SDK's video
 * controller ({@link FeedVideoController}, into a {@link NativeVideoLayout} inside this view), starting once the view
 * is on screen: the listeners hear the start, the progress, the pause while the view is off screen, the end and an
 * error; the ad's play-progress callback reports them. A tap on it is a click on the ad's creative.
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

    /** The feed's video controller: the SDK's controller, its video type that of a feed video (5). */
    static final class FeedVideoController extends VideoPlayerController {
        FeedVideoController(Context context, ViewGroup container, AdInfo4 ad) {
            super(context, container, ad, null);
        }

        @Override
        public int getVideoType() {
            return 5;
        }
    }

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
    private FeedVideoController controller;
    private boolean playing;
    private boolean completed;
    private boolean paused;

    private final VideoPlayerController.PlayStateListener playState = new VideoPlayerController.PlayStateListener() {
        @Override
        public void onPlayReady() {
            if (playing) {
                return;
            }
            playing = true;
            cover.setVisibility(View.GONE);
            if (interactionListener != null) {
                interactionListener.onVideoStart();
            }
            PlayProgressCallback progress = progressCallback();
            if (progress != null) {
                progress.onPlayStart();
            }
            notifyStatus();
        }

        @Override
        public void onPlayStart() {
        }

        @Override
        public void onProgress(long position, long total) {
            if (loadListener != null) {
                loadListener.onProgress(position, total);
            }
        }

        @Override
        public void onPlayComplete() {
            playing = false;
            completed = true;
            if (interactionListener != null) {
                interactionListener.onVideoEnd();
            }
            PlayProgressCallback progress = progressCallback();
            if (progress != null) {
                progress.onPlayComplete();
            }
            notifyStatus();
        }

        @Override
        public void onPlayError(int code, String message) {
            playing = false;
            if (clickListener instanceof BaseRenderer) {
                ((BaseRenderer) clickListener).onVideoError(code, 0);
            }
            PlayProgressCallback progress = progressCallback();
            if (progress != null) {
                progress.onPlayError();
            }
            notifyStatus();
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

    /** Loads the cover and, when autoplay is on, plays the video from the position (in ms) through the SDK's controller. */
    public void preload(long position, boolean showCover, boolean fromDetail) {
        cover.loadImage(PageQuery.getImageInfo(ad), null);
        if (loadListener != null) {
            loadListener.onBufferUpdate(100, 100);
        }
        if (autoPlay && controller == null && !completed) {
            controller = new FeedVideoController(getContext(), this, ad);
            controller.setPlayStateListener(playState);
            controller.setMuted(quiet);
            VideoAdContext request = VideoInfoHolder.buildVideoRequest(1, ad);
            request.setStartPosition(position);
            controller.play(request);
        }
    }

    private PlayProgressCallback progressCallback() {
        return clickListener instanceof BaseRenderer ? ((BaseRenderer) clickListener).getPlayProgressCallback() : null;
    }

    private void notifyStatus() {
        if (statusCallBack != null) {
            long position = controller != null ? controller.getCurrentPosition() : 0L;
            long total = controller != null ? controller.getDuration() : 0L;
            statusCallBack.onStatusChanged(completed, completed ? total : position, total, 0, autoPlay, quiet);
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
        if (controller != null) {
            controller.release();
        }
        loadListener = null;
        interactionListener = null;
        clickListener = null;
    }

    /** Off screen the video pauses; back on screen it goes on. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (playing && controller != null) {
            controller.pause();
            playing = false;
            paused = true;
            if (clickListener instanceof BaseRenderer) {
                ((BaseRenderer) clickListener).onPause();
            }
            PlayProgressCallback progress = progressCallback();
            if (progress != null) {
                progress.onPlayPause(0L);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (paused && controller != null) {
            paused = false;
            playing = true;
            controller.resume();
            if (clickListener instanceof BaseRenderer) {
                ((BaseRenderer) clickListener).onResume();
            }
            PlayProgressCallback progress = progressCallback();
            if (progress != null) {
                progress.onPlayResume(0L);
            }
        }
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
