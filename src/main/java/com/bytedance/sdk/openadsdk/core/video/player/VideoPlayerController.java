/*
 * Drives one ad video: it builds a player suited to the ad, feeds it the ad's media context, and
 * turns player events into view updates, progress tracking, callbacks and statistics reports.
 * setDataSource is the entry point; it creates the player through createPlayer when none exists,
 * attaches playerListener and hands the data to startPlay, which starts playback once runWhenReady
 * lets it. Player callbacks post their view work to mainHandler, and startPlayer,
 * updateProgressState and onProgressChanged share playPosition, duration, lastProgress,
 * renderedFrame and the two loop counters. The control view's clicks and seeks come back through
 * the ControlListener methods, and destroy releases the player and view and drops the listeners.
 * Subclasses supply getVideoType, which selects the timeouts and report keys used.
 */
package com.bytedance.sdk.openadsdk.core.video.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.guard.strings.codec.StringDecoder;
import com.bykv.vk.openvk.component.video.api.VideoPlayerApi;
import com.bykv.vk.openvk.component.video.api.control.ControlListener;
import com.bykv.vk.openvk.component.video.api.control.ControlView;
import com.bykv.vk.openvk.component.video.api.control.callback.PlaybackCallback;
import com.bykv.vk.openvk.component.video.api.control.callback.PlayerCallback;
import com.bykv.vk.openvk.component.video.api.control.callback.StateCallback;
import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bykv.vk.openvk.component.video.api.model.VideoError;
import com.bykv.vk.openvk.component.video.api.model.VideoStats;
import com.bykv.vk.openvk.component.video.api.renderview.RenderView;
import com.bykv.vk.openvk.component.video.impl.player.NativePlayer;
import com.bykv.vk.openvk.component.video.impl.util.ProgressUtil;
import com.bytedance.sdk.component.player.preload.PreloadPlayer;
import com.bytedance.sdk.component.player.render.RenderPlayer;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.NetworkMonitor;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.openadsdk.animation.AdTypeChecker;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.appinfo.FullScreenHost;
import com.bytedance.sdk.openadsdk.core.config.AdConfig;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdLayoutUtils;
import com.bytedance.sdk.openadsdk.core.model.ExpressAdConfig;
import com.bytedance.sdk.openadsdk.core.model.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.report.EventReport;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveMetricsReporter;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoLayout;
import com.bytedance.sdk.openadsdk.core.video.playback.BaseVideoController;
import com.bytedance.sdk.openadsdk.core.widget.ActionDispatcher;
import com.bytedance.sdk.openadsdk.playback.AdCacheChecker;
import com.bytedance.sdk.openadsdk.report.counter.VideoReportUtils;
import com.bytedance.sdk.openadsdk.report.event.JsonCallback;
import com.bytedance.sdk.openadsdk.res.layout.video.LayoutVideoPlayLayoutForLive;
import com.bytedance.sdk.openadsdk.upie.video.lottie.UpieVideoPlayer;
import com.bytedance.sdk.openadsdk.upie.video.lottie.UpieVideoView;
import com.bytedance.sdk.openadsdk.upie.video.lottie.UpieWrapperPlayer;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import shield.text.codec.cipher.core.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VideoPlayerController extends BaseVideoController {

    /**
     * Last size reported by onVideoSizeChanged; refreshVideoSize lays the surface out from these
     * two values when its posted task runs.
     */
    private int lastWidth;
    private int lastHeight;
    /**
     * Set when playback completes; reportPlayEvent measures its elapsed time from this value.
     */
    private long completeTimeMillis;
    /**
     * Target chosen by onSeekTo from the seek bar and applied later by onSeekProgressChanged; it
     * is 0 when the duration is not positive.
     */
    private long seekPosition;
    private PlayerCallback playerCallback;
    /**
     * Held weakly so this controller does not keep the full-screen state receiver alive.
     */
    private WeakReference<StateCallback> stateCallbackRef;
    public long duration;
    private PlayStateListener playStateListener;
    public long mediaPosition = 0L;
    public boolean isCacheable = false;
    public boolean hasSeeked = false;
    public Map<String, Object> extraParams = null;
    /**
     * Counts restarts made while isCacheEnough was false; isBuffering reports true once it is
     * above zero, and getPlayCount uses it for ads that are not cache ads.
     */
    private final AtomicInteger replayCount = new AtomicInteger(0);
    /**
     * Counts every restart; cache ads compare it with the repeat count in isNearEnd and
     * isCacheEnough.
     */
    private final AtomicInteger restartCount = new AtomicInteger(0);
    /**
     * Time the current play request began; startPlayer subtracts it to get firstFrameDelay.
     */
    private long startTime = 0L;
    private long firstFrameDelay = 0L;
    /**
     * Posted by scheduleProgressCheck when buffering starts and removed when the player prepares,
     * seeks, ends buffering, renders, completes or fails, so it runs only if buffering outlasts
     * the delay; it then ticks the player callback and reports a play start to the state listener.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (playerCallback != null) {
                playerCallback.onTick();
            }
            if (playStateListener != null) {
                playStateListener.onPlayStart();
            }
        }
    };
    /**
     * When true, network changes no longer trigger applyOrientation; onAction's RESUME sets it and
     * applyOrientation clears it.
     */
    private boolean isManuallyStopped = false;
    /**
     * True between buffering start and buffering end or completion; read through isPending.
     */
    private boolean isPendingPlay = false;
    private boolean hideButtons = true;
    private boolean isVideoScaled = false;
    /**
     * Receives events from whichever player createPlayer built; steps that touch the view or the
     * timeout are posted to mainHandler, while onCompletion's position update, reports and
     * completion call, and onError's status report, run on the thread that delivered the event.
     */
    public VideoPlayerApi.Listener playerListener = new VideoPlayerApi.Listener() {
        @Override
        public void onRelease(VideoPlayerApi player) {
            Logger2.d(StringCipher.decode(new byte[]{}, 188),
                    StringCipher.decode(new byte[]{}, 234));
        }

        @Override
        public void onPrepared(VideoPlayerApi player) {
            Logger2.d(StringCipher.decode(new byte[]{}, 67),
                    StringDecoder.decode(new byte[]{}, 3));
            // Cancels the buffering timeout and applies full-screen mode 0, which asks a
            // FullScreenHost context for full screen on tracked ads, before hiding the spinner.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mainHandler.removeCallbacks(timeoutRunnable);
                    if (videoView != null) {
                        setFullScreenMode(0);
                        videoView.hideBuffering();
                    }
                }
            });
        }

        @Override
        public void onRenderStart(VideoPlayerApi player) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 104),
                    StringDecoder.decode(new byte[]{}, 181));
            // First frame: startPlayer(false) marks a frame as rendered, so onProgressChanged can
            // later detect the loop end; both reports use event type 4.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    startPlayer(false);
                }
            });
            reportPlayEvent(4);
            reportPlaybackInfo(4);
        }

        @Override
        public void onBufferingUpdate(VideoPlayerApi player, int percent) {
            Logger2.d(StringCipher.decode(new byte[]{}, 76),
                    StringDecoder.decode(new byte[]{}, 37));
        }

        @Override
        public void onCompletion(VideoPlayerApi player, long position) {
            Logger2.d(StringCipher.decode(new byte[]{}, 66),
                    StringDecoder.decode(new byte[]{}, 66));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (videoView != null) {
                        setFullScreenMode(0);
                        videoView.hideBuffering();
                        mainHandler.removeCallbacks(timeoutRunnable);
                        isPendingPlay = false;
                    }
                }
            });
            // Completion records the final position, stamps the completion time that
            // reportPlayEvent measures from, and reports the load time at most once.
            setMediaPosition(position, false);
            completeTimeMillis = System.currentTimeMillis();
            reportLoadTimeIfNeeded();
            if (playStateListener != null) {
                playStateListener.onPlayComplete();
            }
        }

        @Override
        public void onError(final VideoPlayerApi source, final VideoError error) {
            // A null error is dropped before any logging or reporting.
            if (error == null) {
                return;
            }
            Logger2.d(StringDecoder.decode(new byte[]{}, 127),
                    StringCipher.decode(new byte[]{}, 16) + error.getCode()
                            + StringCipher.decode(new byte[]{}, 225) + error.getMessage());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    int code = error.getCode();
                    // Only code 308 gets the stale-player test; any other code goes straight to
                    // reporting.
                    if (code == 308) {
                        VideoPlayerApi current = videoPlayer;
                        if (current != null) {
                            // An error from a player that is no longer the active one is ignored in these states
                            if (current != source && source instanceof NativePlayer) {
                                int state = ((NativePlayer) source).getInternalState();
                                if (state == 200 || state == 203) {
                                    Logger2.w(StringCipher.decode(new byte[]{}, 244),
                                            StringCipher.decode(new byte[]{}, 170) + code
                                                    + StringDecoder.decode(new byte[]{}, 32) + state);
                                    return;
                                }
                            }
                        }
                    }
                    // From here the error is reported with its extra code, the timeout is
                    // cancelled and both callbacks learn of it; the player callback gets the
                    // first-frame delay and the percent played so far.
                    int extra = error.getExtraCode();
                    String message = error.getMessage();
                    reportStatusWithArray(code, extra, message, null);
                    mainHandler.removeCallbacks(timeoutRunnable);
                    if (videoView != null) {
                        setFullScreenMode(0);
                        videoView.hideBuffering();
                    }
                    if (playerCallback != null) {
                        playerCallback.onPlayError(firstFrameDelay,
                                ProgressUtil.calcPercent(playPosition, duration));
                    }
                    if (playStateListener != null) {
                        playStateListener.onPlayError(code, error.getMessage());
                    }
                }
            });
            // This status report runs on the delivering thread, outside the posted task, so it is
            // sent even when the posted task ignores an error from a player that is no longer
            // active.
            int code = error.getCode();
            String message = error.getMessage();
            buildStatusJson(code, message);
        }

        @Override
        public void onSeekComplete(VideoPlayerApi player, boolean success) {
            Logger2.d(StringCipher.decode(new byte[]{}, 132),
                    StringDecoder.decode(new byte[]{}, 5));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mainHandler.removeCallbacks(timeoutRunnable);
                    if (videoView != null) {
                        setFullScreenMode(0);
                        videoView.hideBuffering();
                    }
                }
            });
        }

        @Override
        public void onVideoSizeChanged(VideoPlayerApi player, int width, int height) {
            Logger2.d(StringCipher.decode(new byte[]{}, 81),
                    StringDecoder.decode(new byte[]{}, 87));
            // The new size is stored before refreshVideoSize posts its layout, since that task
            // reads lastWidth and lastHeight only when it runs.
            lastWidth = width;
            lastHeight = height;
            refreshVideoSize();
        }

        @Override
        public void onBufferingStart(VideoPlayerApi player, int what, int extra, int percent) {
            Logger2.d(StringCipher.decode(new byte[]{}, 49),
                    StringCipher.decode(new byte[]{}, 243));
            // Buffering shows the spinner, applies full-screen mode 8 and arms timeoutRunnable
            // through scheduleProgressCheck.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (videoView != null) {
                        setFullScreenMode(8);
                        videoView.showBuffering();
                        scheduleProgressCheck();
                        isPendingPlay = true;
                    }
                }
            });
        }

        @Override
        public void onBufferingEnd(VideoPlayerApi player, int what) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 169),
                    StringCipher.decode(new byte[]{}, 148));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (videoView != null) {
                        setFullScreenMode(0);
                        videoView.hideBuffering();
                        mainHandler.removeCallbacks(timeoutRunnable);
                        isPendingPlay = false;
                    }
                }
            });
        }

        @Override
        public void onProgressUpdate(final VideoPlayerApi player, final long current, final long total) {
            // Updates closer than 50 ms to the stored playPosition are skipped; with playPosition
            // 1000, a report of 1030 is dropped and 1060 goes through.
            if (Math.abs(current - playPosition) < 50L) {
                return;
            }
            Logger2.d(StringDecoder.decode(new byte[]{}, 21),
                    StringCipher.decode(new byte[]{}, 177), Long.valueOf(current),
                    StringCipher.decode(new byte[]{}, 202), Long.valueOf(total));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (progressListener != null) {
                        progressListener.onProgress(current, total);
                    }
                    updateProgressState(current, total);
                    // Long videos in this mode are reset once after the first minute
                    if (materialMeta.getVideoMode() == 2 && total > 60000L && current >= 60000L
                            && !playerReset) {
                        // playerReset is set before the reset so later updates past 60000 ms do
                        // not reset again while the flag stays set; startPlayer(false) then
                        // restores the UI.
                        playerReset = true;
                        player.reset();
                        startPlayer(false);
                    }
                }
            });
        }

        @Override
        public void onLogEvent(VideoPlayerApi player, JSONObject object, String event) {
            // Outside debug mode the log object goes straight to the player-log report; typeName
            // was fixed at construction.
            if (AdSdkManager.getInstance().isDebug()) {
                object.optString(StringDecoder.decode(new byte[]{}, 242));
                object.optString(StringDecoder.decode(new byte[]{}, 20));
                object.optString(StringDecoder.decode(new byte[]{}, 6));
                object.optString(StringCipher.decode(new byte[]{}, 155));
                object.optString(StringDecoder.decode(new byte[]{}, 204));
                object.optString(StringDecoder.decode(new byte[]{}, 250));
                object.optString(StringDecoder.decode(new byte[]{}, 235));
                object.optString(StringDecoder.decode(new byte[]{}, 55));
                object.optLong(StringCipher.decode(new byte[]{}, 38));
                object.optLong(StringDecoder.decode(new byte[]{}, 169));
            }
            AdStatsReporter.reportPlayerLog(contextRef.get(), materialMeta, typeName,
                    StringDecoder.decode(new byte[]{}, 3), object);
        }
    };
    /**
     * Last network type seen; it starts from the constructor's reading so only real changes reach
     * handleNetworkChange.
     */
    private int networkType = 1;
    private final NetworkMonitor.Listener networkListener = new NetworkMonitor.Listener() {
        @Override
        public void onChanged(Context context, Intent intent, boolean z, int newType) {
            handleNetworkChange(context, newType);
        }
    };
    private boolean pendingLayout = false;
    /**
     * Cumulative position from adjustedPosition; it never decreases, and getLastProgressTime and
     * getProgress return it.
     */
    private long lastProgress = 0L;
    /**
     * Set by startPlayer(false) on a real first frame and cleared by onProgressChanged when it
     * takes the loop-end path, so that path runs once per rendered loop.
     */
    private AtomicBoolean renderedFrame = new AtomicBoolean(false);
    public ViewGroup container;
    public AdConfig adModel;
    /**
     * Derived once from the ad; scheduleProgressCheck uses it as the settings key for the type 3
     * delay.
     */
    private final int adStatusCode;
    private final String typeName;

    /**
     * materialMeta and adModel must be assigned before initPlayer, which passes both to the
     * NativeVideoLayout; the network type is sampled first so later changes can be compared with
     * it.
     */
    public VideoPlayerController(Context context, ViewGroup adContainer, AdInfo4 adInfo, AdConfig adConfig) {
        networkType = DeviceUtils.getNetworkType(context);
        this.container = adContainer;
        contextRef = new WeakReference<>(context);
        materialMeta = adInfo;
        this.adModel = adConfig;
        initPlayer(context);
        adStatusCode = SystemUtils.getStatusCode(materialMeta);
        typeName = SystemUtils.getTypeName(materialMeta);
    }

    /**
     * A missing ad counts as full progress; otherwise the ad's eq value must be exactly 100.
     */
    public boolean isFullProgress() {
        AdInfo4 adInfo = materialMeta;
        if (adInfo == null) {
            return true;
        }
        return adInfo.getEq() == 100.0F;
    }

    /**
     * Returns the layout's render view only while the context is still alive; every layout method
     * and the first two branches of createPlayer stop when it is null.
     */
    private RenderView getRenderView() {
        WeakReference<Context> contextRef = this.contextRef;
        if (contextRef != null && contextRef.get() != null) {
            NativeVideoLayout videoView = this.videoView;
            if (videoView != null) {
                return videoView.getRenderView();
            }
        }
        return null;
    }

    /**
     * The ready callback fires on every start when hasVideoDuration is false, and otherwise only
     * on a loop-end restart called with z true.
     */
    private void notifyReadyIfNeeded(boolean z) {
        if (playStateListener != null && (!hasVideoDuration() || z)) {
            playStateListener.onPlayReady();
        }
    }

    /**
     * Chooses the player by ad type: Upie ads wrap a NativePlayer in UpieVideoPlayer, ads passing
     * isLottieAd wrap a RenderPlayer or NativePlayer in UpieWrapperPlayer, and others get
     * PreloadPlayer when the ad is tracked, RenderPlayer on supported devices with layer type 1,
     * or NativePlayer. The first two need a render view; without one they send error 60008/10005
     * straight to playerListener and return false, leaving videoPlayer null.
     */
    private boolean createPlayer() {
        AdInfo4 adInfo = materialMeta;
        if (AdTypeChecker.isUpieAd(adInfo)) {
            RenderView renderView = getRenderView();
            if (renderView == null) {
                if (playerListener != null) {
                    VideoError error = new VideoError(60008, 10005,
                            StringDecoder.decode(new byte[]{}, 201) + (videoView == null));
                    playerListener.onError(null, error);
                }
                Logger2.w(StringCipher.decode(new byte[]{}, 204),
                        StringDecoder.decode(new byte[]{}, 5));
                return false;
            }
            int interactionType = SystemUtils.getInteractionType(materialMeta);
            NativePlayer nativePlayer = new NativePlayer(String.valueOf(interactionType));
            VideoAdContext request = VideoInfoHolder.createVideoRequest(adInfo);
            videoPlayer = new UpieVideoPlayer(renderView, AdTypeChecker.getUpieUrl(adInfo), nativePlayer, request);
        } else if (AdTypeChecker.isLottieAd(adInfo)) {
            RenderView renderView = getRenderView();
            if (renderView == null) {
                if (playerListener != null) {
                    VideoError error = new VideoError(60008, 10005,
                            StringCipher.decode(new byte[]{}, 232) + (videoView == null));
                    playerListener.onError(null, error);
                }
                Logger2.w(StringCipher.decode(new byte[]{}, 185),
                        StringDecoder.decode(new byte[]{}, 176));
                return false;
            }
            int interactionType = SystemUtils.getInteractionType(materialMeta);
            // mediaModel must already be set here; setDataSource assigns it before it calls
            // createPlayer.
            VideoPlayerApi player = DeviceInfo2.isSupportedDevice() && mediaModel.getLayerType() == 1
                    ? new RenderPlayer(AppContext.getContext(), String.valueOf(interactionType))
                    : new NativePlayer(String.valueOf(interactionType));
            videoPlayer = new UpieWrapperPlayer(player, AdTypeChecker.getUpieUrl(adInfo), renderView);
        } else {
            int interactionType = SystemUtils.getInteractionType(materialMeta);
            if (LiveMetricsReporter.canTrack(materialMeta)) {
                videoPlayer = new PreloadPlayer(AppContext.getContext(), isPlayable(),
                        (long) VideoInfoHolder.getVideoLength(materialMeta), AppContext.getSettings().getFlag(), null);
            } else if (DeviceInfo2.isSupportedDevice() && mediaModel.getLayerType() == 1) {
                videoPlayer = new RenderPlayer(AppContext.getContext(), String.valueOf(interactionType));
            } else {
                videoPlayer = new NativePlayer(String.valueOf(interactionType));
            }
        }
        return true;
    }

    /**
     * Puts the layout back to its idle look before a seek from the seek bar; full-screen mode 8 is
     * the same mode applied while buffering.
     */
    private void resetControllerUi() {
        NativeVideoLayout videoView = this.videoView;
        if (videoView != null) {
            videoView.setLayoutMode(0);
            this.videoView.showControls(false, false);
            this.videoView.setMuteVisible(false);
            this.videoView.hideLoading();
            setFullScreenMode(8);
            this.videoView.resetUi();
        }
    }

    /**
     * Runs the progress bookkeeping on each start, guarded by flag 64 unless isBuffering or
     * isNearEnd holds. With a duration, a loop-end restart (z true) reports the video event and,
     * unless the ad's sg value is 8, clears the flags and tracks again from position 0; a plain
     * start only fills progress to the full duration. Without a duration it fills progress and
     * reports the event.
     */
    private void restoreProgress(boolean z) {
        if (!statusFlags.isFlagSet(64) || isBuffering() || isNearEnd()) {
            statusFlags.setFlag(64);
            if (hasVideoDuration() && materialMeta != null) {
                if (z) {
                    reportVideoEvent();
                    if (materialMeta.getSgValueOut() != 8) {
                        statusFlags.clearFlags();
                        startTracking();
                        setMediaPosition(0L, true);
                    }
                    return;
                }
                long total = duration;
                updateProgressState(total, total);
                maxPosition = playPosition = duration;
                return;
            }
            long total = duration;
            updateProgressState(total, total);
            maxPosition = playPosition = duration;
            reportVideoEvent();
        }
    }

    /**
     * Reports valid only when the context, render view, player and ad all exist and the ad has no
     * template info, no express ad info and an ap value other than 1; applyVideoSize stops when
     * this returns true.
     */
    private boolean isPlayerInvalid() throws Throwable {
        WeakReference<Context> contextRef = this.contextRef;
        if (contextRef != null && contextRef.get() != null && getRenderView() != null && videoPlayer != null) {
            AdInfo4 adInfo = materialMeta;
            if (adInfo != null && ExpressAdConfig.getTemplateInfo(adInfo) == null
                    && ExpressAdConfig.getExpressAdInfo(materialMeta) == null && materialMeta.getApValue() != 1) {
                return false;
            }
        }
        return true;
    }

    public boolean hasRenderedFrame() {
        return renderedFrame.get();
    }

    @Override
    public void release() {
        reportPlaybackInfo(-1);
        destroy();
    }

    @Override
    public boolean isPending() {
        return isPendingPlay;
    }

    /**
     * Cache ads count every restart; other ads count only restarts made while isCacheEnough was
     * false.
     */
    public int getPlayCount() {
        if (AdCacheChecker.isCacheAd(materialMeta)) {
            return restartCount.get();
        }
        return replayCount.get();
    }

    /**
     * Turns the player position into time across loops: position minus the video duration plus one
     * tick interval per play, clamped so lastProgress never goes back. With duration 10000, tick
     * interval 10000 and play count 1, position 4000 gives 4000; if lastProgress was already 6000,
     * 6000 is returned unchanged.
     */
    public long adjustedPosition(long position) {
        long tickInterval = getTickInterval();
        long adjusted = position - getVideoDuration() + tickInterval * getPlayCount();
        long lastProgress = this.lastProgress;
        if (adjusted < lastProgress) {
            return lastProgress;
        }
        this.lastProgress = adjusted;
        return adjusted;
    }

    /**
     * Uses maxPosition, the furthest point reached, rather than the current position.
     */
    @Override
    public int getProgressPercent() {
        return ProgressUtil.calcPercent(maxPosition, duration);
    }

    /**
     * Precondition: videoPlayer must be non-null, since it is dereferenced without a check, unlike
     * isPlayerPlaying.
     */
    public boolean isPlayerPrepared() {
        return videoPlayer.isPrepared();
    }

    /**
     * When the player is ready it restarts playback at once if the surface is available, the media
     * is preloaded or the ad is an Upie ad, and otherwise queues refreshTask through
     * addPendingTask; a player that is not ready is instead given playPosition and the mute state.
     * Progress is then reported under the same flag test used by stopPlayback and pauseWithExtras.
     */
    @Override
    public void resume() {
        NativeVideoLayout videoView = this.videoView;
        if (videoView != null) {
            videoView.clearUi();
            this.videoView.showCover();
            this.videoView.refreshUi();
        }
        Logger2.d(StringCipher.decode(new byte[]{}, 201),
                StringDecoder.decode(new byte[]{}, 44), Boolean.valueOf(surfaceAvailable));
        VideoPlayerApi videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            if (videoPlayer.isReady()) {
                if (!surfaceAvailable) {
                    VideoAdContext mediaModel = this.mediaModel;
                    if ((mediaModel == null || !mediaModel.isPreloaded()) && !AdTypeChecker.isUpieAd(materialMeta)) {
                        addPendingTask(refreshTask);
                    } else {
                        postStartPlayback();
                    }
                } else {
                    postStartPlayback();
                }
                Logger2.d(StringDecoder.decode(new byte[]{}, 146),
                        StringCipher.decode(new byte[]{}, 27), Boolean.valueOf(surfaceAvailable));
            } else {
                this.videoPlayer.setProgress(false, playPosition, muted);
            }
        }
        if ((!statusFlags.isFlagSet(64) || isBuffering() || isNearEnd())
                && (statusFlags.isFlagSet(2) || AdCacheChecker.isCacheAd(materialMeta))) {
            reportPlayProgress();
        }
    }

    public boolean isPlayerPlaying() {
        VideoPlayerApi videoPlayer = this.videoPlayer;
        return videoPlayer != null && videoPlayer.isPlaying();
    }

    /**
     * Progress is reported only when flag 64 is clear or isBuffering or isNearEnd holds, and flag
     * 2 is set or the ad is a cache ad.
     */
    public void ensureProgressTicker() {
        if ((!statusFlags.isFlagSet(64) || isBuffering() || isNearEnd())
                && (statusFlags.isFlagSet(2) || AdCacheChecker.isCacheAd(materialMeta))) {
            reportPlayProgress();
        }
    }

    /**
     * The event's extra is a JSON string holding a marker for cache ads and the media's rate when
     * it is above zero; a missing ad skips the whole event.
     */
    public void reportVideoPlay() {
        AdInfo4 adInfo = materialMeta;
        if (adInfo != null) {
            String typeName = SystemUtils.getTypeName(adInfo);
            new EventReport.Builder()
                    .setTag(StringCipher.decode(new byte[]{}, 216))
                    .setEventId(typeName)
                    .setLabel(materialMeta.getUText())
                    .setName(materialMeta.getFText())
                    .setCallback(new JsonCallback() {
                        @Override
                        public void fillExtra(JSONObject jsonObject) throws JSONException {
                            JSONObject extra = new JSONObject();
                            if (AdCacheChecker.isCacheAd(materialMeta)) {
                                extra.put(StringDecoder.decode(new byte[]{}, 251), 1);
                            }
                            if (mediaModel != null) {
                                VideoStats stats = mediaModel.getStats();
                                if (stats != null && stats.getRate() > 0.0) {
                                    extra.put(StringDecoder.decode(new byte[]{}, 85), stats.getRate());
                                }
                            }
                            jsonObject.put(StringDecoder.decode(new byte[]{}, 224), extra.toString());
                        }
                    });
        }
    }

    /**
     * Returns 0 when no player exists, otherwise the player's own state.
     */
    @Override
    public int getPlayerState() {
        VideoPlayerApi videoPlayer = this.videoPlayer;
        if (videoPlayer == null) {
            return 0;
        }
        return videoPlayer.getState();
    }

    /**
     * Posts the layout choice to mainHandler: ads that fit their container or lack full progress
     * are letterboxed by fitSurface; tracked ads with aa value 2 keep their layout; otherwise ap
     * page 0 uses resizeSurface, page 2 updateLayoutSize and any other page applyVideoSize, all
     * from the last reported video size.
     */
    public void refreshVideoSize() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!AdLayoutUtils.fitsContainer(materialMeta) && isFullProgress()) {
                    if (LiveMetricsReporter.canTrack(materialMeta) && materialMeta.getAaValue() == 2
                            && isFullProgress()) {
                        return;
                    }
                    if (isFullProgress()) {
                        if (materialMeta != null && materialMeta.getApPage() == 0) {
                            resizeSurface(lastWidth, lastHeight);
                            return;
                        }
                        if (materialMeta != null && materialMeta.getApPage() == 2) {
                            updateLayoutSize(lastWidth, lastHeight);
                            return;
                        }
                        applyVideoSize(lastWidth, lastHeight);
                        return;
                    }
                    fitSurface(lastWidth, lastHeight);
                    return;
                }
                fitSurface(lastWidth, lastHeight);
            }
        });
    }

    /**
     * Tracked ads report, once per flag 1024, the time since the moment stored under flag 1, for
     * video types 1 and 2; other types only set the flag.
     */
    public void reportLoadTimeIfNeeded() {
        if (!LiveMetricsReporter.canTrack(materialMeta)) {
            return;
        }
        int videoType = getVideoType();
        boolean isFlagSet = statusFlags.isFlagSet(1024);
        long time = statusFlags.getTime(1);
        if (!isFlagSet) {
            statusFlags.setFlag(1024);
            if (videoType == 1) {
                long elapsed = System.currentTimeMillis() - time;
                String sessionId = VideoReportUtils.getSessionId(videoView);
                AdStatsReporter.reportLongString(materialMeta, StringCipher.decode(new byte[]{}, 89), elapsed, sessionId);
                return;
            }
            if (videoType == 2) {
                long elapsed = System.currentTimeMillis() - time;
                String sessionId = VideoReportUtils.getSessionId(videoView);
                AdStatsReporter.reportLongString(materialMeta, StringDecoder.decode(new byte[]{}, 148), elapsed, sessionId);
            }
        }
    }

    /**
     * Picks the timeout delay by video type: types 1, 2 and 5 use the settings timeout in seconds
     * times 1000 (3 becomes 3000 ms), type 3 uses the per-status-code delay as given, and any
     * other type waits 5 ms. Any pending timeout is removed first so only one is queued.
     */
    public void scheduleProgressCheck() {
        int videoType = getVideoType();
        int delay = 5;
        if (videoType != 2 && videoType != 1 && videoType != 5) {
            if (videoType == 3) {
                delay = AppContext.getSettings().getDelay(String.valueOf(adStatusCode));
            }
        } else {
            delay = AppContext.getSettings().getTimeoutSeconds() * 1000;
        }
        mainHandler.removeCallbacks(timeoutRunnable);
        mainHandler.postDelayed(timeoutRunnable, delay);
    }

    /**
     * True only when isBuffering holds and either the play count is 2 or more or lastProgress has
     * reached the tick interval minus 400 ms; with a 10000 ms interval and one play, lastProgress
     * 9600 returns true and 9500 false.
     */
    public boolean isPlayingOrRecentlyStarted() {
        boolean result = isBuffering();
        if (result && getPlayCount() < 2) {
            long threshold = getTickInterval() - 400L;
            if (lastProgress >= threshold) {
                return true;
            }
            result = false;
        }
        return result;
    }

    public boolean isScaled() {
        return isVideoScaled;
    }

    /**
     * Releases the player and nulls it so later calls see no player, releases the view and clears
     * every queued task and message on mainHandler; dropping both callbacks keeps late player
     * events from reaching the host.
     */
    @Override
    public void destroy() {
        VideoPlayerApi videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.release();
            this.videoPlayer = null;
        }
        NativeVideoLayout videoView = this.videoView;
        if (videoView != null) {
            videoView.release();
        }
        mainHandler.removeCallbacks(timeoutRunnable);
        mainHandler.removeCallbacksAndMessages(null);
        playerCallback = null;
        playStateListener = null;
    }

    /**
     * Called with false on the first rendered frame and with true from onProgressChanged near a
     * loop end. It cancels the timeout, records firstFrameDelay from startTime, binds or loads the
     * ad into the view, runs restoreProgress, marks a rendered frame only in the false case, then
     * notifies the player callback and possibly the ready listener.
     */
    public void startPlayer(boolean z) {
        if (!hasContext()) {
            return;
        }
        if (videoView == null) {
            return;
        }
        mainHandler.removeCallbacks(timeoutRunnable);
        setFullScreenMode(0);
        videoView.hideBuffering();
        firstFrameDelay = System.currentTimeMillis() - startTime;
        videoView.setPlaying(true);
        if (SystemUtils.isWebDownloadType(materialMeta)) {
            videoView.bindAd(materialMeta, contextRef, true);
        } else {
            videoView.loadAd();
        }
        restoreProgress(z);
        if (!z) {
            renderedFrame.set(true);
        }
        PlayerCallback playerCallback = this.playerCallback;
        if (playerCallback != null) {
            playerCallback.onRenderStart(firstFrameDelay, ProgressUtil.calcPercent(playPosition, duration));
        }
        notifyReadyIfNeeded(z);
        interrupted = true;
    }

    public long getLastProgressTime() {
        return lastProgress;
    }

    /**
     * Videos with a duration use the stricter isPlayingOrRecentlyStarted; others only need
     * isBuffering.
     */
    public boolean isInPlayState() {
        if (hasVideoDuration()) {
            return isPlayingOrRecentlyStarted();
        }
        return isBuffering();
    }

    /**
     * Copies extraParams first, then overlays the event map built from mediaPosition, the ad and
     * the player, so on a shared key the event map's value wins; each call returns a new map.
     */
    @Override
    public Map<String, Object> getExtraParams() {
        Map map = new HashMap<>();
        Map<String, Object> extraParams = this.extraParams;
        if (extraParams != null) {
            for (Map.Entry entry : extraParams.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry entry : SystemUtils.buildEventMapD(mediaPosition, materialMeta, getPlayer()).entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }

    /**
     * For cache ads this is true while restartCount is at most the repeat count; with a repeat
     * count of 2, restart counts 0, 1 and 2 give true and 3 gives false.
     */
    @Override
    public boolean isNearEnd() {
        if (!AdCacheChecker.isCacheAd(materialMeta)) {
            return super.isNearEnd();
        }
        double threshold = VideoInfoHolder.getVideoSettings(materialMeta).getRepeatCount();
        return restartCount.get() <= threshold;
    }

    /**
     * True once restart has counted any replay; it depends only on that counter.
     */
    @Override
    public boolean isBuffering() {
        return replayCount.get() > 0;
    }

    /**
     * Sizes the render view and container to the screen, with exceptions. A landscape video on a
     * vertical ad, or a portrait video on any other ad, goes to layoutWithRatio. An exact 9:16
     * video on a screen narrower than 9:16 becomes 9/16 of the screen height wide, and an exact
     * 16:9 video on a screen wider than 16:9 becomes 9/16 of the screen width tall. A vertical ad
     * with a 1080x1920 video on a 1080x2340 screen gives 1316x2340.
     */
    private void applyVideoSize(int videoWidth, int videoHeight) {
        try {
            Logger2.d(StringCipher.decode(new byte[]{}, 145),
                    StringDecoder.decode(new byte[]{}, 150) + materialMeta.getYtInfo());
            if (isPlayerInvalid()) {
                return;
            }
            Logger2.d(StringDecoder.decode(new byte[]{}, 109),
                    StringDecoder.decode(new byte[]{}, 25));
            int[] screenSize = ScreenUtils2.getRealScreenSize(AppContext.getContext());
            boolean isVertical = materialMeta.getAaValue() == 1;
            float screenWidth = screenSize[0];
            float screenHeight = screenSize[1];
            float width = videoWidth;
            float height = videoHeight;
            if (isVertical) {
                if (width > height) {
                    layoutWithRatio(screenWidth, screenHeight, width, height, true);
                    return;
                }
            } else if (width < height) {
                layoutWithRatio(screenWidth, screenHeight, width, height, false);
                return;
            }
            float videoRatio = width / height;
            float screenRatio = screenWidth / screenHeight;
            boolean scaled;
            if (isVertical) {
                if (screenRatio < 0.5625F && videoRatio == 0.5625F) {
                    width = 9.0F * screenHeight / 16.0F;
                    height = screenHeight;
                    scaled = true;
                } else {
                    scaled = false;
                }
            } else if (screenRatio > 1.7777778F && videoRatio == 1.7777778F) {
                height = 9.0F * screenWidth / 16.0F;
                scaled = true;
                width = screenWidth;
            } else {
                scaled = false;
            }
            Logger2.d(StringDecoder.decode(new byte[]{}, 107),
                    StringDecoder.decode(new byte[]{}, 63) + height
                            + StringCipher.decode(new byte[]{}, 46) + width);
            // When no exact ratio matched, the full screen size is used; otherwise the scaled size
            // replaces it.
            if (!scaled) {
                String tag = StringDecoder.decode(new byte[]{
                        -29, -117, -24, -117, -28, -65, -5, 57, 125, 116,
                        41, -29, -62, -14, -11}, 244);
                String message = StringCipher.decode(new byte[]{
                        104, 109, 80, 81, 85, 114, 56, 52, 118, 47,
                        74, 57, 104, 86, 78, 48, 116, 120, 106, 111,
                        56, 53, 117, 107, 103, 65, 120, 109, 52, 102,
                        87, 90, 76, 85, 50, 104, 87, 122, 81, 78,
                        100, 55, 48, 116, 107, 84, 119, 57, 79, 84,
                        78, 97, 74, 79, 72, 121, 67, 113, 98, 114,
                        112, 50, 69, 100, 67, 121, 86, 69, 49, 72,
                        107, 53, 80, 105, 83, 72, 10, 106, 118, 112,
                        88, 49, 109, 78, 107, 110, 72, 109, 111, 112,
                        83, 50, 99, 108, 43, 66, 70, 50, 80, 51,
                        107, 104, 83, 115, 84, 88, 69, 49, 90, 72,
                        57, 75, 114, 55, 43, 47, 48, 115, 47, 90,
                        57, 53, 49, 79, 121, 49, 47, 48, 71, 79,
                        119, 61, 61, 10}, 235);
                Logger2.d(tag, message + screenHeight
                        + StringDecoder.decode(new byte[]{}, 124) + screenWidth);
            } else {
                screenWidth = width;
                screenHeight = height;
            }
            int layoutWidth = (int) screenWidth;
            int layoutHeight = (int) screenHeight;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
            // Rule 13 is RelativeLayout.CENTER_IN_PARENT, so the view is centred in its parent.
            layoutParams.addRule(13);
            RenderView renderView = getRenderView();
            if (renderView instanceof TextureView || renderView instanceof UpieVideoView) {
                if (renderView instanceof TextureView) {
                    ((TextureView) renderView).setLayoutParams(layoutParams);
                } else {
                    ((UpieVideoView) renderView).setLayoutParams(layoutParams);
                }
                // The container is resized only for the two render view kinds, so it matches the
                // view it holds.
                ViewGroup.LayoutParams containerParams = this.container.getLayoutParams();
                if (containerParams != null) {
                    containerParams.height = layoutHeight;
                    containerParams.width = layoutWidth;
                    this.container.setLayoutParams(containerParams);
                }
            }
        } catch (Throwable th) {
            Logger2.e(StringDecoder.decode(new byte[]{}, 98),
                    StringDecoder.decode(new byte[]{}, 57), th);
        }
    }

    /**
     * Counts one replay and assembles a play event while isCacheEnough is false, and always counts
     * one restart; videos without a duration also reset tracking and position 0 before the player
     * resumes.
     */
    @Override
    public void restart() {
        if (videoPlayer != null) {
            if (!isCacheEnough()) {
                replayCount.getAndAdd(1);
                reportVideoPlay();
            }
            restartCount.getAndAdd(1);
            if (!hasVideoDuration()) {
                statusFlags.clearFlags();
                startTracking();
                setMediaPosition(0L, true);
            }
            setPlaybackState(false);
            videoPlayer.resume();
        }
    }

    /**
     * Null contexts and empty URLs are reported and stop here. Otherwise the ad id and type 1 are
     * stamped on the context, which goes to the player with the extra params; startPosition is
     * computed first so the deferred task can use it. The task stops if flag 1 is present, resets
     * flags, restarts tracking unless a duration video is already in play, and seeks to
     * startPosition when playPosition is 0, else to playPosition.
     */
    private void startPlay(VideoAdContext adContext) throws Exception {
        if (adContext == null) {
            reportPlayEvent(StringDecoder.decode(new byte[]{}, 91));
            return;
        }
        this.mediaModel = adContext;
        final long startPosition = calcVideoDuration(adContext);
        if (videoPlayer != null) {
            AdInfo4 adInfo = materialMeta;
            if (adInfo != null) {
                adContext.setAdId(String.valueOf(SystemUtils.getStatusCode(adInfo)));
            }
            adContext.setType(1);
            videoPlayer.setDataSource(adContext);
            videoPlayer.setExtras(getExtraParams());
        }
        startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(adContext.getVideoUrl())) {
            videoView.setLoadingVisibility(8);
            videoView.setLoadingVisibility(0);
            runWhenReady(new Runnable() {
                @Override
                public void run() {
                    if (statusFlags.hasFlag(1)) {
                        reportPlayEvent(StringDecoder.decode(new byte[]{}, 23));
                        return;
                    }
                    statusFlags.clearFlags();
                    if (!hasVideoDuration() || !isPlayingOrRecentlyStarted()) {
                        startTracking();
                    }
                    startTime = System.currentTimeMillis();
                    videoView.setLayoutMode(0);
                    if (videoPlayer != null && playPosition == 0L) {
                        videoPlayer.setProgress(true, startPosition, muted);
                        return;
                    }
                    if (videoPlayer != null) {
                        videoPlayer.setProgress(true, playPosition, muted);
                    }
                }
            });
            return;
        }
        reportPlayEvent(StringCipher.decode(new byte[]{}, 107));
    }

    /**
     * For cache ads this is true while restartCount is below the repeat count, one less than
     * isNearEnd allows: with a repeat count of 2, count 2 already gives false. Other ads defer to
     * the base isNearEnd.
     */
    @Override
    public boolean isCacheEnough() {
        if (!AdCacheChecker.isCacheAd(materialMeta)) {
            return super.isNearEnd();
        }
        double threshold = VideoInfoHolder.getVideoSettings(materialMeta).getRepeatCount();
        return restartCount.get() < threshold;
    }

    /**
     * The layout is built on the application context with close and back buttons hidden, and this
     * controller receives its control events.
     */
    @SuppressLint("InflateParams")
    private void initPlayer(Context context) {
        EnumSet<ControlView.ControlOption> options = EnumSet.noneOf(ControlView.ControlOption.class);
        options.add(ControlView.ControlOption.hideCloseBtn);
        options.add(ControlView.ControlOption.hideBackBtn);
        videoView = new NativeVideoLayout(context.getApplicationContext(), new LayoutVideoPlayLayoutForLive(context), true,
                options, materialMeta, this, adModel);
        videoView.setControlListener((ControlListener) this);
    }

    @Override
    public void setHideButtons(boolean hide) {
        this.hideButtons = hide;
    }

    /**
     * Requests the orientation on an Activity context only, ignoring rejections. Orientation 0
     * (landscape) and 8 (reverse landscape) clear FLAG_FULLSCREEN (1024); any other value, such as
     * 1 for portrait, sets it.
     */
    public void setOrientation(int orientation) {
        if (!hasContext()) {
            return;
        }
        int keepFlags = orientation != 0 && orientation != 8 ? 0 : 1;
        Context context = contextRef.get();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        try {
            activity.setRequestedOrientation(orientation);
        } catch (Throwable th) {
            // Some activities reject orientation requests
        }
        if (keepFlags == 0) {
            activity.getWindow().setFlags(1024, 1024);
            return;
        }
        activity.getWindow().clearFlags(1024);
    }

    @Override
    public void pausePlayback() {
        VideoPlayerApi videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    /**
     * Acts on the current network type: for any type other than 4 or 0 it pauses and reports,
     * marks playback completed, clears the manual stop and asks the view to switch using the ad's
     * primary video, returning the view's answer; type 4 only shows the cover. Every other path
     * returns true.
     */
    private boolean applyOrientation(int switchType) {
        int type = DeviceUtils.getNetworkType(AppContext.getContext());
        if (type != 4 && type != 0) {
            stopPlayback();
            playCompleted = true;
            isManuallyStopped = false;
            NativeVideoLayout videoView = this.videoView;
            if (videoView != null) {
                AdInfo4 adInfo = materialMeta;
                if (adInfo != null) {
                    return videoView.switchOrientation(switchType, VideoInfoHolder.getPrimaryVideoModel(adInfo), true);
                }
            }
        } else if (type == 4) {
            playCompleted = false;
            NativeVideoLayout videoView = this.videoView;
            if (videoView != null) {
                videoView.showCover();
            }
        }
        return true;
    }

    /**
     * Ignored while flag 2 is set; otherwise the position is stored, markPlayed receives z and
     * hasSeeked is set.
     */
    public void setMediaPosition(long position, boolean z) {
        if (!statusFlags.isFlagSet(2)) {
            this.mediaPosition = position;
            markPlayed(z);
            hasSeeked = true;
        }
    }

    private boolean isLayoutVisible(int screenSize) {
        return videoView.shouldShow(screenSize);
    }

    @Override
    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * Fills one screen dimension and derives the other from the video's aspect: a vertical ad
     * keeps the screen width and scales the height, others keep the screen height and scale the
     * width. A 720x1280 video on a 1080x2340 screen for a vertical ad gives 1080x1920. Mismatched
     * orientations go to layoutWithRatio; the container itself is not resized.
     */
    private void updateLayoutSize(int videoWidth, int videoHeight) {
        try {
            WeakReference<Context> contextRef = this.contextRef;
            if (contextRef != null && contextRef.get() != null && getRenderView() != null && videoPlayer != null
                    && materialMeta != null) {
                int[] screenSize = ScreenUtils2.getRealScreenSize(AppContext.getContext());
                boolean isVertical = materialMeta.getAaValue() == 1;
                float screenWidth = screenSize[0];
                float screenHeight = screenSize[1];
                float width = videoWidth;
                float height = videoHeight;
                if (isVertical) {
                    if (width > height) {
                        layoutWithRatio(screenWidth, screenHeight, width, height, true);
                        return;
                    }
                    screenHeight = height * screenWidth / width;
                } else {
                    if (width < height) {
                        layoutWithRatio(screenWidth, screenHeight, width, height, false);
                        return;
                    }
                    screenWidth = width * screenHeight / height;
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) screenWidth, (int) screenHeight);
                layoutParams.addRule(13);
                if (this.container != null) {
                    RenderView renderView = getRenderView();
                    if (renderView instanceof TextureView) {
                        ((TextureView) renderView).setLayoutParams(layoutParams);
                        return;
                    }
                    if (renderView instanceof UpieVideoView) {
                        ((UpieVideoView) renderView).setLayoutParams(layoutParams);
                    }
                }
            }
        } catch (Throwable th) {
            Logger2.e(StringCipher.decode(new byte[]{}, 20),
                    StringDecoder.decode(new byte[]{}, 29), th);
        }
    }

    /**
     * Pauses rather than releasing, so playback can resume; the progress report uses the shared
     * flag test and no extras.
     */
    @Override
    public void stopPlayback() {
        VideoPlayerApi videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
        if ((!statusFlags.isFlagSet(64) || isBuffering() || isNearEnd())
                && (statusFlags.isFlagSet(2) || AdCacheChecker.isCacheAd(materialMeta))) {
            reportWithExtras((Map) null);
        }
    }

    /**
     * If a ready player exists it just plays and keeps the current media model. Otherwise it
     * stores the data, rejects an empty URL, derives isCacheable and mute, raises playPosition and
     * maxPosition to a positive start position, resets the view, creates and wires the player if
     * needed, refreshes the surface and starts. Failures are reported and return false instead of
     * throwing.
     */
    @Override
    public boolean setDataSource(VideoAdContext data) {
        if (data == null) {
            reportPlayEvent(StringCipher.decode(new byte[]{}, 248));
            return false;
        }
        VideoPlayerApi videoPlayer = this.videoPlayer;
        if (videoPlayer != null && videoPlayer.isReady()) {
            this.videoPlayer.play();
            return true;
        }
        this.mediaModel = data;
        data.getVideoUrl();
        if (TextUtils.isEmpty(data.getVideoUrl())) {
            Logger2.w(StringCipher.decode(new byte[]{}, 186),
                    StringCipher.decode(new byte[]{}, 162));
            reportPlayEvent(StringDecoder.decode(new byte[]{}, 131));
            return false;
        }
        // Cacheable means the URL does not begin with the given prefix and the ad is not tracked.
        isCacheable = !data.getVideoUrl().startsWith(StringCipher.decode(new byte[]{}, 10))
                && !LiveMetricsReporter.canTrack(materialMeta);
        muted = data.isMuted();
        if (data.getStartPosition() > 0L) {
            long startPosition = data.getStartPosition();
            playPosition = startPosition;
            long currentMax = this.maxPosition;
            // maxPosition only grows: a start of 3000 with maxPosition 5000 leaves 5000.
            this.maxPosition = currentMax > startPosition ? currentMax : startPosition;
        }
        NativeVideoLayout videoView = this.videoView;
        if (videoView != null) {
            videoView.clearUi();
            setFullScreenMode(8);
            this.videoView.resetUi();
            this.videoView.setVideoSize(data.getWidth(), data.getHeight());
            this.videoView.setContainer(container);
        }
        try {
            if (this.videoPlayer == null) {
                if (!createPlayer()) {
                    reportPlayEvent(StringDecoder.decode(new byte[]{}, 226));
                    return false;
                }
                // The listener is attached only to a newly made player; an existing player keeps
                // the one it has.
                this.videoPlayer.setListener(playerListener);
            }
            refreshSurface();
            firstFrameDelay = 0L;
            startPlay(data);
            return true;
        } catch (Throwable th) {
            reportPlayEvent(th.getMessage());
            Logger2.w(StringDecoder.decode(new byte[]{}, 93),
                    StringDecoder.decode(new byte[]{}, 34) + th.getMessage());
            return false;
        }
    }

    /**
     * Hands the full screen size to layoutWithRatio, filling the width for vertical ads and the
     * height for others.
     */
    private void resizeSurface(int videoWidth, int videoHeight) {
        try {
            WeakReference<Context> contextRef = this.contextRef;
            if (contextRef != null && contextRef.get() != null && getRenderView() != null && videoPlayer != null) {
                AdInfo4 adInfo = materialMeta;
                if (adInfo != null) {
                    boolean isVertical = adInfo.getAaValue() == 1;
                    int[] screenSize = ScreenUtils2.getRealScreenSize(AppContext.getContext());
                    layoutWithRatio(screenSize[0], screenSize[1], videoWidth, videoHeight, isVertical);
                }
            }
        } catch (Throwable th) {
            // Layout failures leave the current size in place
        }
    }

    /**
     * Acts only for tracked ads whose context is a FullScreenHost: mode 0 asks for full screen and
     * any other mode, such as 8, asks to leave it.
     */
    public void setFullScreenMode(int fullScreenMode) {
        if (contextRef == null) {
            return;
        }
        if (!LiveMetricsReporter.canTrack(materialMeta)) {
            return;
        }
        if (contextRef.get() == null) {
            return;
        }
        Context context = contextRef.get();
        if (context != null && context instanceof FullScreenHost) {
            ((FullScreenHost) context).setFullScreen(fullScreenMode == 0);
        }
    }

    /**
     * Detects a loop end: for a duration video in a ready mode that is in play state with a
     * rendered frame, once the position is within 200 ms of the video duration but more than 200
     * ms from the player's total, it clears renderedFrame and posts startPlayer(true), also
     * resetting the player when the mode is 8. With a 15000 ms video and total 30000, position
     * 14850 triggers it. adjustedPosition runs afterwards in every case.
     */
    private void onProgressChanged(long position, long total) {
        if (hasVideoDuration()) {
            final int mode = materialMeta.getSgValueOut();
            if (isReadyState(mode)) {
                long videoDuration = getVideoDuration();
                if (isInPlayState() && position >= videoDuration - 200L && renderedFrame.get()
                        && Math.abs(position - total) > 200L) {
                    renderedFrame.set(false);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            startPlayer(true);
                            if (mode == 8) {
                                getPlayer().reset();
                            }
                        }
                    });
                }
            }
        }
        adjustedPosition(position);
    }

    /**
     * In full screen it leaves it, detaching the layout and returning to portrait; otherwise the
     * click closes playback with button code 3.
     */
    @Override
    public void onFullScreenClick(ControlView controlView, View view) {
        if (trackingEnabled) {
            setTrackingEnabled(false);
            NativeVideoLayout videoView = this.videoView;
            if (videoView != null) {
                videoView.detachContainer(container);
            }
            setOrientation(1);
            return;
        }
        reportPlayEvent(1);
        finishPlayback(true, 3);
    }

    /**
     * Releasing the seek bar only hides the controls; the seek itself happens in
     * onSeekProgressChanged.
     */
    @Override
    public void onSeekRelease(ControlView controlView, int i) {
        NativeVideoLayout videoView = this.videoView;
        if (videoView != null) {
            videoView.hideControls();
        }
    }

    /**
     * Stores position and total, updates the view's progress, shows 100 percent once isBuffering
     * or isNearEnd holds, then runs loop detection before notifying both listeners. Listener
     * exceptions are caught and logged so they cannot stop progress handling.
     */
    private void updateProgressState(long position, long total) {
        this.playPosition = position;
        duration = total;
        videoView.updateProgress(position, total);
        int percent = ProgressUtil.calcPercent(position, total);
        if (!isBuffering() && !isNearEnd()) {
            videoView.setProgressPercent(percent);
        } else {
            videoView.setProgressPercent(100);
        }
        onProgressChanged(position, total);
        try {
            PlayerCallback playerCallback = this.playerCallback;
            if (playerCallback != null) {
                playerCallback.onProgress(position, total);
            }
            PlayStateListener playStateListener = this.playStateListener;
            if (playStateListener != null) {
                playStateListener.onProgress(position, total);
            }
        } catch (Throwable th) {
            Logger2.e(StringDecoder.decode(new byte[]{}, 187),
                    StringDecoder.decode(new byte[]{}, 235), th);
        }
    }

    /**
     * Releases the view before the close report and finishPlayback, which also destroys the
     * player.
     */
    @Override
    public void onCloseClick(ControlView controlView, View view) {
        NativeVideoLayout videoView = this.videoView;
        if (videoView != null) {
            videoView.release();
        }
        reportPlayEvent(1);
        finishPlayback(true, 3);
    }

    @Override
    public void setStateCallback(StateCallback stateCallback) {
        // Replaces any previous receiver.
        stateCallbackRef = new WeakReference<>(stateCallback);
    }

    @Override
    public void onBackClick(ControlView controlView, View view) {
        toggleFullScreen(controlView, view, false, false);
    }

    @Override
    public void setControllerListener(PlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    /**
     * trackingEnabled is flipped before the Activity check, so a non-Activity context changes the
     * flag without any layout change or callback. Entering requests landscape (8, reverse, when z
     * is true), attaches the container and hides mute; leaving requests portrait and detaches. The
     * state receiver is told the new value if it is still alive.
     */
    public void toggleFullScreen(ControlView controlView, View view, boolean z, boolean z2) {
        if (!hasContext()) {
            return;
        }
        setTrackingEnabled(!trackingEnabled);
        if (!(contextRef.get() instanceof Activity)) {
            return;
        }
        if (trackingEnabled) {
            setOrientation(z ? 8 : 0);
            NativeVideoLayout videoView = this.videoView;
            if (videoView != null) {
                videoView.attachContainer(container);
                this.videoView.setMuteVisible(false);
            }
        } else {
            setOrientation(1);
            NativeVideoLayout videoView = this.videoView;
            if (videoView != null) {
                videoView.detachContainer(container);
                this.videoView.setMuteVisible(false);
            }
        }
        WeakReference<StateCallback> stateCallbackRef = this.stateCallbackRef;
        StateCallback stateCallback = stateCallbackRef != null ? stateCallbackRef.get() : null;
        if (stateCallback != null) {
            stateCallback.onFullScreenChanged(trackingEnabled);
        }
    }

    /**
     * Same as stopPlayback but passes the given extras to the report.
     */
    @Override
    public void pauseWithExtras(Map<String, Object> map) {
        VideoPlayerApi videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
        if ((!statusFlags.isFlagSet(64) || isBuffering() || isNearEnd())
                && (statusFlags.isFlagSet(2) || AdCacheChecker.isCacheAd(materialMeta))) {
            reportWithExtras(map);
        }
    }

    /**
     * The target is raised to at least the player's current position and maxPosition to at least
     * the buffered position; a request for 2000 while the player is at 5000 seeks to 5000. The
     * player gets the position and mute state first, then seeks.
     */
    @Override
    public void seekTo(long position) {
        playPosition = Math.max(position, getPlayer().getPosition());
        maxPosition = Math.max(maxPosition, getBufferedPosition());
        NativeVideoLayout videoView = this.videoView;
        if (videoView != null) {
            videoView.clearUi();
        }
        VideoPlayerApi videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.setProgress(false, playPosition, muted);
            this.videoPlayer.seekTo(playPosition);
        }
    }

    /**
     * Reports playback with the button code, then destroys the player and view.
     */
    @Override
    public void finishPlayback(boolean closeView, int officialBtnCode) {
        reportPlaybackInfo(officialBtnCode);
        destroy();
    }

    /**
     * resetUi comes from isLayoutVisible, so the controls are reset only when the layout should
     * show for that value.
     */
    private void seekInternal(long position, boolean resetUi) {
        if (videoPlayer == null) {
            return;
        }
        if (resetUi) {
            resetControllerUi();
        }
        videoPlayer.seekTo(position);
    }

    /**
     * Letterboxes the video inside the container by matching the tighter dimension. A 1920x1080
     * video in a 1080x1920 container has width ratio 1.78 above height ratio 0.56, so the width
     * stays 1080 and the height becomes 607.
     */
    private void fitSurface(int videoWidth, int videoHeight) {
        try {
            if (getRenderView() != null && videoPlayer != null) {
                ViewGroup container = this.container;
                if (container != null) {
                    int width = container.getWidth();
                    int height = this.container.getHeight();
                    float sourceWidth = videoWidth;
                    float sourceHeight = videoHeight;
                    float targetWidth = width;
                    float targetHeight = height;
                    if (sourceWidth / (targetWidth * 1.0F) <= sourceHeight / (targetHeight * 1.0F)) {
                        targetWidth = sourceWidth * (targetHeight / (sourceHeight * 1.0F));
                    } else {
                        targetHeight = sourceHeight * (targetWidth / (sourceWidth * 1.0F));
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) targetWidth, (int) targetHeight);
                    layoutParams.addRule(13);
                    RenderView renderView = getRenderView();
                    if (renderView instanceof TextureView) {
                        ((TextureView) renderView).setLayoutParams(layoutParams);
                        return;
                    }
                    if (renderView instanceof UpieVideoView) {
                        ((UpieVideoView) renderView).setLayoutParams(layoutParams);
                    }
                }
            }
        } catch (Throwable th) {
            Logger2.e(StringCipher.decode(new byte[]{}, 65),
                    StringDecoder.decode(new byte[]{}, 190), th);
        }
    }

    @Override
    public void setMediaModel(VideoAdContext mediaModel) {
        this.mediaModel = mediaModel;
    }

    /**
     * Non-positive video sizes are replaced by values read from the ad, and nothing happens if
     * they are still not positive. fillWidth keeps the target width, scales the height and needs a
     * video at least as wide as tall; otherwise the height is kept and the video must be at most
     * as wide as tall. 1920x1080 into 1080x2340 with fillWidth gives 1080x607. Each layout that
     * reaches the end sets isVideoScaled.
     */
    private void layoutWithRatio(float targetWidth, float targetHeight, float sourceWidth, float sourceHeight, boolean fillWidth) {
        try {
            if (sourceWidth <= 0.0F || sourceHeight <= 0.0F) {
                sourceWidth = VideoInfoHolder.getVideoDuration(materialMeta);
                sourceHeight = VideoInfoHolder.getVideoStatus(materialMeta);
            }
            if (!(sourceHeight <= 0.0F) && !(sourceWidth <= 0.0F)) {
                RelativeLayout.LayoutParams layoutParams;
                if (fillWidth) {
                    if (sourceWidth < sourceHeight) {
                        return;
                    }
                    layoutParams = new RelativeLayout.LayoutParams((int) targetWidth, (int) (sourceHeight * targetWidth / sourceWidth));
                } else {
                    if (sourceWidth > sourceHeight) {
                        return;
                    }
                    layoutParams = new RelativeLayout.LayoutParams((int) (sourceWidth * targetHeight / sourceHeight), (int) targetHeight);
                }
                layoutParams.addRule(13);
                RenderView renderView = getRenderView();
                if (renderView instanceof TextureView) {
                    ((TextureView) renderView).setLayoutParams(layoutParams);
                } else if (renderView instanceof UpieVideoView) {
                    ((UpieVideoView) renderView).setLayoutParams(layoutParams);
                }
                isVideoScaled = true;
            }
        } catch (Throwable th) {
            // Layout failures leave the current size in place
        }
    }

    /**
     * Toggles playback: a playing player is paused and reported, a player not yet ready is seeked
     * to playPosition with the container attached, and a ready one resumes.
     */
    @Override
    public void onPlayClick(ControlView controlView, View view) {
        if (videoPlayer != null && hasContext()) {
            if (videoPlayer.isPlaying()) {
                stopPlayback();
                this.videoView.setPlayingState(true, false);
                this.videoView.hideControls();
                return;
            }
            if (!videoPlayer.isReady()) {
                NativeVideoLayout videoView = this.videoView;
                if (videoView != null) {
                    videoView.setContainer(container);
                }
                seekTo(playPosition);
                NativeVideoLayout videoView2 = this.videoView;
                if (videoView2 != null) {
                    videoView2.setPlayingState(false, false);
                    return;
                }
            } else {
                resume();
                NativeVideoLayout videoView = this.videoView;
                if (videoView != null) {
                    videoView.setPlayingState(false, false);
                }
            }
        }
    }

    /**
     * Applies the seek target stored by onSeekTo.
     */
    @Override
    public void onSeekProgressChanged(ControlView controlView, int screenSize) {
        if (videoPlayer == null) {
            return;
        }
        seekInternal(seekPosition, isLayoutVisible(screenSize));
    }

    /**
     * Converts the percentage to a time but only stores it and moves the seek bar; 25 percent of
     * 8000 ms gives 2000. A zero or negative duration gives 0, and the cast keeps the value within
     * int range.
     */
    @Override
    public void onSeekTo(ControlView controlView, int seekPercent, boolean immediate) {
        if (!hasContext()) {
            return;
        }
        long duration = this.duration;
        long position = (long) (seekPercent * duration * 1.0F / 100.0F);
        if (duration > 0L) {
            seekPosition = (int) position;
        } else {
            seekPosition = 0L;
        }
        NativeVideoLayout videoView = this.videoView;
        if (videoView != null) {
            videoView.updateSeekProgress(seekPosition);
        }
    }

    /**
     * With touch pause on, a tap pauses and reports. With it off, a tap on a playing surface whose
     * player is not prepared flips the play button and sets the UI flags. The controls are hidden
     * either way, and loading is also hidden while the player plays.
     */
    @Override
    public void onSurfaceClick(ControlView controlView, View view, boolean isPlaying, boolean landscape) {
        if (touchPauseEnabled) {
            stopPlayback();
        }
        if (isPlaying && !touchPauseEnabled && !isPlayerPrepared()) {
            videoView.setPlayingState(!isPlayerPlaying(), false);
            videoView.setUiFlags(landscape, true, false);
        }
        VideoPlayerApi videoPlayer = this.videoPlayer;
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoView.hideControls();
            videoView.hideLoading();
            return;
        }
        videoView.hideControls();
    }

    /**
     * Clears the view and seeks with -1, which seekTo raises to the player's current position.
     */
    @Override
    public void resetPlayback() {
        NativeVideoLayout videoView = this.videoView;
        if (videoView != null) {
            videoView.hideLoading();
            this.videoView.clearUi();
        }
        NativeVideoLayout videoView2 = this.videoView;
        if (videoView2 != null) {
            videoView2.refreshUi();
        }
        seekTo(-1L);
    }

    /**
     * STOP pauses, CLOSE finishes with code 3, and RESUME resumes, clears playCompleted and sets
     * isManuallyStopped, which keeps later network changes from calling applyOrientation.
     */
    @Override
    public void onAction(ActionDispatcher.Action action, String reason) {
        switch (action) {
            case STOP:
                stopPlayback();
                return;
            case CLOSE:
                finishPlayback(true, 3);
                return;
            case RESUME:
                resume();
                playCompleted = false;
                isManuallyStopped = true;
                break;
            default:
                break;
        }
    }

    /**
     * Without a context nothing changes, not even the stored type; otherwise repeats of the last
     * type are ignored, a real change posts applyOrientation(2) to the main handler unless
     * isManuallyStopped is set, and the new type is stored.
     */
    private void handleNetworkChange(Context context, int newType) {
        if (!hasContext()) {
            return;
        }
        if (this.networkType == newType) {
            return;
        }
        if (!isManuallyStopped) {
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    applyOrientation(2);
                }
            });
        }
        this.networkType = newType;
    }

    /**
     * Tracked ads only. Builds JSON with the event type and the player's state and status, sends
     * it once per flag 512 for video types 1 and 2 with the time since completeTimeMillis, then
     * sends a live report for live ads or a click report for others.
     */
    @Override
    public void reportPlayEvent(int eventType) {
        if (!LiveMetricsReporter.canTrack(materialMeta)) {
            return;
        }
        int videoType = getVideoType();
        long elapsed = System.currentTimeMillis() - this.completeTimeMillis;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 158), eventType);
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 210), getPlayerState());
            jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 64), getPlayerStatus());
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
        if (!statusFlags.isFlagSet(512)) {
            statusFlags.setFlag(512);
            if (videoType == 1) {
                String sessionId = VideoReportUtils.getSessionId(videoView);
                AdStatsReporter.reportLongJsonString(materialMeta, StringCipher.decode(new byte[]{}, 127), elapsed, jsonObject, sessionId);
            } else if (videoType == 2) {
                String sessionId = VideoReportUtils.getSessionId(videoView);
                AdStatsReporter.reportLongJsonString(materialMeta, StringDecoder.decode(new byte[]{}, 123), elapsed, jsonObject, sessionId);
            }
        }
        if (LiveMetricsReporter.canTrack(materialMeta)) {
            if (LiveManager.getInstance().isLiveAd(materialMeta)) {
                LiveManager.getInstance().report(StringCipher.decode(new byte[]{}, 48), materialMeta, elapsed);
                return;
            }
            LiveMetricsReporter.reportClick(StringDecoder.decode(new byte[]{}, 184), materialMeta, elapsed);
        }
    }

    /**
     * Tracked ads only; sends the error code and text under a key chosen by video type 1 or 2, and
     * nothing for other types.
     */
    private void buildStatusJson(int code, String text) {
        if (!LiveMetricsReporter.canTrack(materialMeta)) {
            return;
        }
        int videoType = getVideoType();
        if (videoType == 1) {
            String sessionId = VideoReportUtils.getSessionId(videoView);
            AdStatsReporter.reportIntStringString(materialMeta, StringCipher.decode(new byte[]{}, 202), code, text, sessionId);
            return;
        }
        if (videoType == 2) {
            String sessionId = VideoReportUtils.getSessionId(videoView);
            AdStatsReporter.reportIntStringString(materialMeta, StringCipher.decode(new byte[]{}, 176), code, text, sessionId);
        }
    }

    /**
     * Replaces the listener; destroy sets it back to null.
     */
    public void setPlayStateListener(PlayStateListener listener) {
        playStateListener = listener;
    }

    @Override
    public boolean isAutoReplay() {
        return false;
    }

    @Override
    public void onSurfaceLongPress(ControlView controlView, View view) {
    }

    /**
     * Returns true; createPlayer passes this value to PreloadPlayer.
     */
    @Override
    public boolean isPlayable() {
        return true;
    }

    /**
     * Subclasses return the video type, which picks the delay in scheduleProgressCheck and whether
     * types 1 and 2 get load, play and error reports.
     */
    public abstract int getVideoType();

    @Override
    public void disableSeek(boolean disable) {
    }

    @Override
    public void setPlaybackCallback(PlaybackCallback callback) {
    }

    // ---- the page player's members (a reward page plays its video through them) ----

    private int pageState;

    /**
     * Only VideoAdContext requests can play; any other request returns false without side effects.
     */
    @Override
    public boolean play(com.bykv.vk.openvk.component.video.api.model.VideoPlayRequest request) {
        return request instanceof VideoAdContext && setDataSource((VideoAdContext) request);
    }

    @Override
    public void pause() {
        pausePlayback();
    }

    @Override
    public void stop() {
        stopPlayback();
    }

    /**
     * true resumes and false only pauses, without a progress report.
     */
    @Override
    public void setPlaying(boolean playing) {
        if (playing) {
            resume();
        } else {
            pausePlayback();
        }
    }

    @Override
    public void setState(int state) {
        // The page state is stored and returned as given; nothing else here reads it.
        pageState = state;
    }

    @Override
    public int getState() {
        return pageState;
    }

    @Override
    public long getCurrentPosition() {
        return getPlayerPosition();
    }

    @Override
    public long getDuration() {
        return getPlayerDuration();
    }

    /** The time played over all loops of the video (ms). */
    @Override
    public long getProgress() {
        return getLastProgressTime();
    }

    @Override
    public com.bykv.vk.openvk.component.video.api.VideoMediaPlayer getMediaPlayer() {
        return getPlayer();
    }

    @Override
    public com.bykv.vk.openvk.component.video.api.player.VideoPlayInfo getPlayInfo() {
        // The layout itself serves as the play info.
        return videoView;
    }

    /**
     * Merges into a new map so neither the caller's map nor the previous one is modified; keys in
     * params win, and null params are ignored.
     */
    @Override
    public void updateParams(Map<String, Object> params) {
        if (params != null) {
            Map<String, Object> merged = extraParams != null ? new HashMap<>(extraParams) : new HashMap<String, Object>();
            merged.putAll(params);
            setExtraParams(merged);
        }
    }

    @Override
    public void setExtras(Map<String, Object> extras) {
        setExtraParams(extras);
    }

    @Override
    public boolean isPlaying() {
        return isPlayerPlaying();
    }

    /**
     * Preparing means the player exists and reports idle.
     */
    @Override
    public boolean isPreparing() {
        return getPlayer() != null && getPlayer().isIdle();
    }

    /**
     * Loaded once a real first frame has rendered; onProgressChanged clears this at each loop end.
     */
    @Override
    public boolean isLoaded() {
        return hasRenderedFrame();
    }

    @Override
    public boolean isCompleted() {
        return isPlayCompleted();
    }

    @Override
    public int getVideoStyle() {
        return getVideoType();
    }

    /**
     * Host-facing events: onPlayStart fires only from timeoutRunnable when buffering outlasts its
     * delay, onPlayReady from startPlayer, onPlayComplete and onPlayError from playerListener, and
     * onProgress from updateProgressState.
     */
    public interface PlayStateListener {
        void onPlayComplete();

        void onPlayStart();

        void onPlayReady();

        void onPlayError(int code, String message);

        void onProgress(long position, long total);
    }
}
