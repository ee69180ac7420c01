package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bykv.vk.openvk.component.video.api.control.ControlListener;
import com.bykv.vk.openvk.component.video.api.control.ControlView;
import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.player.VideoPlayInfo;
import com.bykv.vk.openvk.component.video.api.renderview.RenderView;
import com.bykv.vk.openvk.component.video.api.surface.VideoSurface;
import com.bykv.vk.openvk.component.video.api.view.VideoViewControl;
import com.bytedance.sdk.openadsdk.core.config.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.video.player.VideoPlayerController;
import com.bytedance.sdk.openadsdk.res.layout.video.LayoutVideoPlayLayoutForLive;
import com.bytedance.sdk.openadsdk.upie.video.lottie.UpieVideoView;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

/**
 * The view a video controller plays into: a frame holding the render view, the cover, a loading wheel and the
 * progress bar. The render's surface is there while the frame is attached to a window: the controller is told
 * when it comes and goes, and presses on the frame are its controls.
 */
public class NativeVideoLayout implements ControlView, VideoSurface, VideoViewControl, VideoPlayInfo {
    private final FrameLayout root;
    private final UpieVideoView renderView;
    private final View cover;
    private final ProgressBar loading;
    private final ProgressBar progress;
    private final TextView muteView;
    private final AdInfo4 adInfo;
    private final VideoPlayerController controller;
    private final EnumSet<ControlOption> options;
    private ControlListener controlListener;
    private ViewGroup container;
    private VideoAdContext videoAdContext;
    private int layoutMode;
    private boolean viewReady;
    private boolean playing;
    private boolean soundOn = true;

    public NativeVideoLayout(Context context, LayoutVideoPlayLayoutForLive layout, boolean isFeed, EnumSet<ControlOption> options,
                             AdInfo4 adInfo, VideoPlayerController controller, AdConfig adConfig) {
        this.adInfo = adInfo;
        this.controller = controller;
        this.options = options;
        root = new FrameLayout(context);
        renderView = new UpieVideoView(context);
        root.addView(renderView, new FrameLayout.LayoutParams(-1, -1));
        cover = new View(context);
        cover.setBackgroundColor(Color.DKGRAY);
        root.addView(cover, new FrameLayout.LayoutParams(-1, -1));
        loading = new ProgressBar(context);
        loading.setVisibility(View.GONE);
        root.addView(loading, new FrameLayout.LayoutParams(-2, -2, 17));
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progress.setMax(100);
        root.addView(progress, new FrameLayout.LayoutParams(-1, -2, 80));
        muteView = new TextView(context);
        muteView.setText("Mute");
        muteView.setVisibility(View.GONE);
        root.addView(muteView, new FrameLayout.LayoutParams(-2, -2, 85));
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                viewReady = true;
                NativeVideoLayout.this.controller.onTextureAvailable(NativeVideoLayout.this, null);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                viewReady = false;
                NativeVideoLayout.this.controller.onTextureDestroyed(NativeVideoLayout.this, null);
            }
        });
    }

    @Override
    public void setControlListener(ControlListener listener) {
        this.controlListener = listener;
    }

    public RenderView getRenderView() {
        return renderView;
    }

    public AdInfo4 getAdInfo() {
        return adInfo;
    }

    public VideoAdContext getVideoAdContext() {
        return controller.mediaModel != null ? controller.mediaModel : videoAdContext;
    }

    public boolean isViewReady() {
        return viewReady;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public void updateSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
        muteView.setText(soundOn ? "Mute" : "Sound");
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
        attachContainer(container);
    }

    public void attachContainer(ViewGroup container) {
        if (container != null && root.getParent() != container) {
            detachContainer((ViewGroup) root.getParent());
            container.addView(root, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    public void detachContainer(ViewGroup container) {
        if (container != null && root.getParent() == container) {
            container.removeView(root);
        }
    }

    public void setVideoSize(int width, int height) {
        if (width > 0 && height > 0) {
            root.setMinimumHeight(root.getResources().getDisplayMetrics().widthPixels * height / width);
        }
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    /** Whether the frame shows at the given screen size (0: small, 1: full screen); full screen only once it has a container. */
    public boolean shouldShow(int screenSize) {
        return screenSize == 0 || container != null;
    }

    public void showBuffering() {
        loading.setVisibility(View.VISIBLE);
    }

    public void hideBuffering() {
        loading.setVisibility(View.GONE);
    }

    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    public void showCover() {
        cover.setVisibility(View.VISIBLE);
    }

    public void showControls(boolean showProgress, boolean showMute) {
        progress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        setMuteVisible(showMute);
    }

    public void hideControls() {
        progress.setVisibility(View.GONE);
        muteView.setVisibility(View.GONE);
    }

    public void setMuteVisible(boolean visible) {
        muteView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setUiFlags(boolean landscape, boolean showProgress, boolean showMute) {
        showControls(showProgress, showMute);
    }

    /** The video runs: the cover goes. */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (playing) {
            cover.setVisibility(View.GONE);
        }
    }

    public void setPlayingState(boolean playing, boolean showCover) {
        setPlaying(playing);
        if (showCover) {
            showCover();
        }
    }

    public void updateProgress(long position, long total) {
        setProgressPercent(total > 0 ? (int) Math.min(100L, position * 100L / total) : 0);
    }

    public void setProgressPercent(int percent) {
        progress.setProgress(percent);
    }

    public void updateSeekProgress(long position) {
        long total = controller.duration;
        updateProgress(position, total);
    }

    public boolean switchOrientation(int switchType, VideoModel videoModel, boolean showCover) {
        if (showCover) {
            showCover();
        }
        return videoModel != null;
    }

    /** The video plays: its progress bar shows. */
    public void loadAd() {
        showControls(true, false);
    }

    /** A download ad's video plays: its progress bar shows while its page is alive. */
    public void bindAd(AdInfo4 adInfo, WeakReference<Context> contextRef, boolean isDownload) {
        if (contextRef != null && contextRef.get() != null) {
            loadAd();
        }
    }

    public void clearUi() {
        progress.setProgress(0);
        hideBuffering();
    }

    public void resetUi() {
        clearUi();
        playing = false;
    }

    public void refreshUi() {
        root.invalidate();
    }

    public void release() {
        playing = false;
        detachContainer(container);
    }
}
