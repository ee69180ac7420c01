/*
 * Renders one native ad and tracks its playback. The constructor builds a PlaybackController and
 * applies a traffic-control policy to its autoplay and data-saver flags. It also installs an event
 * sender that routes clicks into the current video view. createAdView picks a view from the
 * material: a web view when the live filter is enabled; for video ads, a video view built and
 * preloaded at once, or a LazeLayout that later calls createView; or an image view for image ads.
 * The video view reports load, progress and interaction events back here, which are relayed to one
 * VideoStateListener and drive an optional countdown.
 */
package com.bytedance.sdk.openadsdk.core.component.preload;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.strings.runtime.decode.StringDecoder;
import com.bykv.vk.openvk.component.video.api.click.VideoAdClickListener;
import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.player.listener.VideoAdInteractionListener;
import com.bykv.vk.openvk.component.video.api.player.listener.VideoAdLoadListener;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.bridge.PlaybackController;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.PlaybackConfig;
import com.bytedance.sdk.openadsdk.core.model.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.device2.MaterialMetaHelper;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.live.EcMallWebView;
import com.bytedance.sdk.openadsdk.core.live.cy.LiveFilter;
import com.bytedance.sdk.openadsdk.core.logging2.CrashReporter;
import com.bytedance.sdk.openadsdk.core.multipro.s.AdSettings;
import com.bytedance.sdk.openadsdk.core.render.callback.AdActionCallback;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveMetricsReporter;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeDrawVideoTsView;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.bytedance.sdk.openadsdk.page.PageQuery;
import com.bytedance.sdk.openadsdk.nativead.video.api.callback.PlayProgressCallback;
import com.bytedance.sdk.openadsdk.nativead.video.api.listener.CountdownListener;
import com.bytedance.sdk.openadsdk.nativead.video.api.listener.VideoStateListener;
import com.bytedance.sdk.openadsdk.render.base.BaseRenderer;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.render.base.preview.AdItemPreview;
import com.bytedance.sdk.openadsdk.mediation.MediationNativeManagerDefault;
import com.bytedance.sdk.openadsdk.mediation.ad.api.nativead.bridge.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.manager.api.nativead.bridge.MediationNativeManager;
import com.bytedance.sdk.openadsdk.playback.AdCacheChecker;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;
import com.bytedance.sdk.openadsdk.render.send.InteractionEventSender;
import com.bytedance.sdk.openadsdk.interaction.api.nativead.bridge.VideoEventListener;
import com.bytedance.sdk.openadsdk.report.counter.VideoReportUtils;
import com.bytedance.sdk.openadsdk.report.payload.VideoStatsPayload;
import com.bytedance.sdk.openadsdk.res.layout.LayoutProvider;
import com.bytedance.sdk.openadsdk.res.layout.LazeLayout;
import com.bytedance.sdk.openadsdk.upie.image.lottie.UpieImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import strings.runtime.table.text.decode.TableStringDecoder;

/**
 * Acts as its own load, interaction and click listener for the video view it builds, as the
 * settings source that hands out multiProInfo, and as both the view creator and the layout
 * provider passed to the LazeLayout made in createAdView.
 */
public class NativeVideoRenderer extends BaseRenderer implements VideoAdLoadListener, VideoAdInteractionListener, VideoAdClickListener, AdSettings.SettingsSource, LazeLayout.ViewCreator<NativeVideoTsView>, LayoutProvider {
    public int videoScene;
    public AdSlot2 adSlot;
    /**
     * Receives play state from the ControllerStatusCallBack set in createNativeVideoView, and is
     * returned by getSettings.
     */
    public AdSettings multiProInfo;
    /**
     * Lazily filled by getVideoWidth/getVideoHeight. While it stays null each call asks
     * VideoInfoHolder again; once non-null it is never recomputed.
     */
    private int[] videoSize = null;
    /**
     * Read and written only through the static isMuted/setMuted accessors, so the anonymous
     * callbacks can reach it.
     */
    private boolean muted = false;
    private CountdownListener countdownListener;
    private PlayProgressCallback playProgressCallback;
    /**
     * Set only on the lazy path of createAdView and returned from there; released in destroy.
     */
    private LazeLayout lazeLayout = null;
    /**
     * Volatile weak reference that createVideoView replaces on every call. It is also handed to
     * the controller, so a collected view shows up here as a null referent.
     */
    private volatile WeakReference<NativeVideoTsView> videoViewRef = null;
    /**
     * Cache for getWebView. A cleared referent makes the next call build a fresh web view.
     */
    private WeakReference<View> webViewRef = null;
    private AdInfo4 material;
    private int adType;
    /**
     * Once true, updateCountdown sends nothing more. It is set when the count reaches zero or when
     * onResume ends the countdown.
     */
    private volatile boolean finished;
    /**
     * Last second value sent to countdownListener; it starts at 0. Repeats are suppressed by
     * comparing against it.
     */
    private volatile int lastSecond;
    private VideoStateListener listener;
    /**
     * The show event is ignored. Creative clicks and ordinary clicks both go to the live video
     * view's handleAdClick.
     */
    private InteractionEventSender adListener = new InteractionEventSender(null) {
        @Override
        public void sendShow(AdItemPreview previewItem) {
        }

        @Override
        public void sendCreativeClick(View clickView, AdItemPreview previewItem) {
            // Both checks are needed: the reference is null until createVideoView runs, and the
            // view may have been collected since.
            if (videoViewRef != null && videoViewRef.get() != null) {
                videoViewRef.get().handleAdClick();
            }
        }

        @Override
        public void sendClick(View clickView, AdItemPreview previewItem) {
            if (videoViewRef != null && videoViewRef.get() != null) {
                videoViewRef.get().handleAdClick();
            }
        }
    };

    private PlaybackController nativeController = (PlaybackController) getAdController();

    /**
     * @param context   : 上下文
     * @param material  : 广告物料
     * @param videoScene   : 视频广告场合
     * @param adSlot  : 广告位
     */
    public NativeVideoRenderer(Context context, AdInfo4 material, int videoScene, AdSlot2 adSlot) {
        // The controller is built first and passed up to the base class. The field at 102 picks it
        // up from there.
        super(new PlaybackController(context, material, videoScene, adSlot, true));
        // Binds the controller's click handler to this renderer before any view exists.
        nativeController.getClickHandler().bindAd(this);
        this.videoScene = videoScene;
        this.adSlot = adSlot;
        multiProInfo = new AdSettings();

        this.material = material;
        // adType must be computed before applyNetworkPolicy, which receives it, and before
        // createNativeVideoView uses it for the quiet setting.
        this.adType = SystemUtils.getAdType(material);
        applyNetworkPolicy(adType);
        // adListener is already initialized here, because field initializers ran before the
        // constructor body.
        nativeController.setInteractionEventSender(adListener);
    }

    // 倒计时功能：是否开启
    private boolean isTimerEnabled() {
        if (nativeController.getMaterial() != null && countdownListener != null) {
            int waitingTimer = nativeController.getMaterial().getWaitingTimer();
            return waitingTimer == 1 || waitingTimer == 2;
        }
        return false;
    }

    // 获取web显示层
    private View getWebView() {
        // Reuses the cached web view while its referent is alive, so repeated createAdView calls
        // return the same view.
        if (webViewRef != null) {
            View ref = webViewRef.get();
            if (ref != null) {
                return ref;
            }
        }
        // Scene 9 passes 6 to the web view constructor; every other scene passes 1.
        SSWebView webView = new EcMallWebView(nativeController.getContext(), nativeController.getMaterial(), videoScene == 9 ? 6 : 1);
        webView.setMaterialMeta(MaterialMetaHelper.toMaterialMeta(material));
        webViewRef = new WeakReference<>(webView);
        return webView;
    }

    /**
     * Static accessors used by the anonymous callbacks below to reach the renderer's private
     * state.
     */
    public static WeakReference getVideoViewRef(NativeVideoRenderer c) {
        return c.videoViewRef;
    }

    public static PlaybackController getController(NativeVideoRenderer c) {
        return c.nativeController;
    }

    // 获取视频尺寸
    private int[] getVideoSize() {
        // Returns null when there is no material; getVideoWidth/getVideoHeight then fall back to
        // their defaults.
        return nativeController.getMaterial() != null ? VideoInfoHolder.getVideoSize(nativeController.getMaterial()) : null;
    }

    @Override
    public void onResume() {
        if (listener != null) {
            listener.onResumed(this);
        }
        if (isTimerEnabled() && !finished) {
            countdownListener.onCountdown(0);
            finished = true;
        }
    }

    @Override
    public void onPause() {
        if (listener != null) {
            listener.onPaused(this);
        }
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        Map<String, Object> extraInfo = nativeController.getReportExtraInfo();
        // 获取上报相关的额外数据
        if (nativeController.getMaterial() == null) return extraInfo;
        if (nativeController.getMaterial().getImageMode() != 166) return extraInfo;

        if (LiveMetricsReporter.canTrack(nativeController.getMaterial())) {
            int width = PlaybackConfig.getLimit(nativeController.getMaterial());
            int height = PlaybackConfig.getWindow(nativeController.getMaterial());

            if (extraInfo == null) {
                extraInfo = new HashMap<>();
            }
            extraInfo.put(StringDecoder.decode(new byte[]{}, 4), width);
            extraInfo.put(StringDecoder.decode(new byte[]{}, 96), height);
        }

        return extraInfo;
    }

    /**
     * 广告类型
     */
    public int getAdType() {
        return adType;
    }

    @Override
    public PlayProgressCallback getPlayProgressCallback() {
        if (!AdInfo4.supportsPlayProgress(nativeController.getMaterial())) {
            return null;
        }
        if (playProgressCallback == null) {
            playProgressCallback = new PlayProgressCallback() {
                // Zero means no start has been seen. Each handler except onPlayStart seeds it with
                // the current time when it is zero, so elapsed time counts from that first event.
                private long startTime = 0L;

                @Override
                public void onPlayComplete() {
                    if (startTime == 0L) {
                        startTime = SystemClock.elapsedRealtime();
                    }
                    long totalDuration = (long) getVideoDuration() * 1000;
                    long firstWasteTime = SystemClock.elapsedRealtime() - startTime - totalDuration;
                    if (firstWasteTime < 0L) {
                        firstWasteTime = 0;
                    }
                    final VideoStatsPayload.Builder builder = new VideoStatsPayload.Builder();
                    builder.setBufferTime(totalDuration);
                    builder.setVideoDuration(totalDuration);
                    builder.setTotalPlayTime(firstWasteTime);
                    builder.setPlayPercent(0);
                    builder.setNativeAd(true);
                    VideoReportUtils.reportComplete(NativeVideoRenderer.this, builder);
                }

                @Override
                public void onPlayError() {
                    AdStatsReporter.reportLongEvent(getController(NativeVideoRenderer.this).getMaterial(), SystemUtils.getEventTag(getController(NativeVideoRenderer.this).getMaterial()), StringDecoder.decode(new byte[]{}, 104), 0L);
                    if (VideoInfoHolder.getPrimaryVideoModel(getController(NativeVideoRenderer.this).getMaterial()) != null) {
                        VideoAdContext videoContext = VideoInfoHolder.buildVideoRequest(4, getController(NativeVideoRenderer.this).getMaterial());
                        videoContext.put(TableStringDecoder.decode(new byte[]{}, 56), getController(NativeVideoRenderer.this).getMaterial());
                        AdSlot2 adSlot2 = getController(NativeVideoRenderer.this).getMaterial().getAdSlot();
                        videoContext.put(TableStringDecoder.decode(new byte[]{}, 168), adSlot2 != null ? adSlot2.getAdCount() : 0);
                        videoContext.setErrorCode(-1);
                        VideoReportUtils.reportError(getController(NativeVideoRenderer.this).getMaterial(), NativeVideoRenderer.this, videoContext, true);
                    }
                }

                @Override
                public void onPlayStart() {
                    startTime = SystemClock.elapsedRealtime();
                    final VideoStatsPayload.Builder builder = new VideoStatsPayload.Builder();
                    builder.setFirstPlay(true);
                    builder.setNativeAd(true);
                    VideoReportUtils.reportStart(NativeVideoRenderer.this, builder);
                }

                @Override
                public String getVideoUrl() {
                    if (getController(NativeVideoRenderer.this).getMaterial() != null && getController(NativeVideoRenderer.this).getMaterial().getVideoUrlMode() == 1) {
                        VideoModel videoInfo = VideoInfoHolder.getPrimaryVideoModel(getController(NativeVideoRenderer.this).getMaterial());
                        if (videoInfo != null) {
                            if (!isMuted(NativeVideoRenderer.this)) {
                                setMuted(NativeVideoRenderer.this, true);
                            }
                            return VideoInfoHolder.getVideoUrl(getController(NativeVideoRenderer.this).getMaterial());
                        }
                    }
                    return null;
                }

                @Override
                public void onPlayPause(long firstWasteTime) {
                    if (startTime == 0L) startTime = SystemClock.elapsedRealtime();
                    long allWaitingTime = SystemClock.elapsedRealtime() - startTime - firstWasteTime;
                    allWaitingTime = allWaitingTime >= 0L ? allWaitingTime : 0L;
                    final VideoStatsPayload.Builder builder = new VideoStatsPayload.Builder();
                    builder.setBufferTime(firstWasteTime);
                    builder.setVideoDuration((long) getVideoDuration() * 1000L);
                    builder.setTotalPlayTime(allWaitingTime);
                    builder.setNativeAd(true);
                    VideoReportUtils.reportPause(NativeVideoRenderer.this, builder);
                }

                @Override
                public void onPlayResume(long firstWasteTime) {
                    if (startTime == 0L) {
                        startTime = SystemClock.elapsedRealtime();
                    }
                    long allWaitingTime = SystemClock.elapsedRealtime() - startTime - firstWasteTime;
                    allWaitingTime = allWaitingTime >= 0L ? allWaitingTime : 0L;
                    final VideoStatsPayload.Builder builder = new VideoStatsPayload.Builder();
                    builder.setBufferTime(firstWasteTime);
                    builder.setVideoDuration((long) getVideoDuration() * 1000L);
                    builder.setTotalPlayTime(allWaitingTime);
                    builder.setNativeAd(true);
                    VideoReportUtils.reportResume(NativeVideoRenderer.this, builder, -1);
                }

                @Override
                public void onPlayBreak(long firstWasteTime) {
                    if (startTime == 0L) {
                        startTime = SystemClock.elapsedRealtime();
                    }
                    long totalPlayTime = (long) getVideoDuration() * 1000L;
                    long allWaitingTime = SystemClock.elapsedRealtime() - startTime - firstWasteTime;
                    allWaitingTime = allWaitingTime >= 0L ? allWaitingTime : 0L;
                    final VideoStatsPayload.Builder builder = new VideoStatsPayload.Builder();
                    builder.setBufferTime(firstWasteTime);
                    builder.setVideoDuration(totalPlayTime);
                    builder.setTotalPlayTime(allWaitingTime);
                    builder.setSkipReason(0);
                    builder.setPlayPercent(0);
                    builder.setNativeAd(true);
                    VideoReportUtils.reportBreak(NativeVideoRenderer.this, builder, null, -1);
                }

                @Override
                public void onBufferReport(int network, int nowPercent) {
                    Map<String, Object> data = new HashMap<>();
                    data.put(TableStringDecoder.decode(new byte[]{}, 139), getController(NativeVideoRenderer.this).getMaterial().getAdId());
                    data.put(TableStringDecoder.decode(new byte[]{}, 232), network);
                    data.put(StringDecoder.decode(new byte[]{}, 28), nowPercent);
                    data.put(StringDecoder.decode(new byte[]{}, 104), 1);

                    final VideoModel videoContext = VideoInfoHolder.getPrimaryVideoModel(getController(NativeVideoRenderer.this).getMaterial());
                    if (videoContext != null) {
                        data.put(StringDecoder.decode(new byte[]{}, 247), videoContext.getFileHash());
                        data.put(StringDecoder.decode(new byte[]{}, 220), videoContext.getResolution());
                    }
                    AdStatsReporter.reportMap(getController(NativeVideoRenderer.this).getMaterial(), SystemUtils.getEventTag(getController(NativeVideoRenderer.this).getMaterial()), StringDecoder.decode(new byte[]{}, 121), data);
                }

                @Override
                public void onCacheProgress(long firstWasteTime, int allSize, int nowPercent) {
                    long currentTime = SystemClock.elapsedRealtime();
                    if (startTime == 0L) {
                        startTime = currentTime;
                    }
                    long allWaitingTime = currentTime - startTime;// 总等待时长
                    long totalPlayTime = (long) getVideoDuration() * 1000L;
                    long actuallyPlayTime = allWaitingTime - firstWasteTime;
                    actuallyPlayTime = actuallyPlayTime >= 0L ? actuallyPlayTime : 0L;
                    final int isFirst = allWaitingTime == 0L ? 1 : 0;
                    final VideoStatsPayload.Builder builder = new VideoStatsPayload.Builder();
                    builder.setTotalPlayTime(actuallyPlayTime);
                    builder.setVideoDuration(totalPlayTime);
                    builder.setBufferTime(firstWasteTime);
                    builder.setBufferCount(allSize);
                    builder.setBufferPercent(nowPercent);
                    builder.setNativeAd(true);
                    VideoReportUtils.reportCacheProgress(NativeVideoRenderer.this, builder, StringDecoder.decode(new byte[]{}, 55), isFirst, false);
                }

            };
        }
        return playProgressCallback;
    }

    /**
     * @return video length(s)
     */
    @Override
    public double getVideoDuration() {
        if(AdCacheChecker.isCached(this.nativeController.getMaterial())) {
            return 0;
        } else {
            return VideoInfoHolder.getVideoDuration(nativeController.getMaterial());
        }
    }

    /**
     * @return video scene
     */
    public int getVideoScene() {
        return this.videoScene;
    }

    @Override
    public boolean isValid() {
        return muted;
    }

    @Override
    public int getVideoWidth() {
        if (nativeController != null) {
            AdInfo4 info = this.nativeController.getMaterial();
            int interaction = this.nativeController.getInteractionType();
            if (PageQuery.isImageAd(info)) {
                if (interaction == 5 || interaction == 15) {
                    return info.getImageList().get(0).getWidth();
                }
            }
        }
        try {
            if (videoSize == null) {
                videoSize = getVideoSize();
            }
            if (videoSize != null && videoSize.length >= 2) {
                return videoSize[0];
            }
        } catch (Throwable t) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 214),
                    TableStringDecoder.decode(new byte[]{}, 237), t);
        }
        return 1280;
    }

    /**
     * Decides between the video branch and the image branch in createAdView.
     */
    public boolean isVideoAd() {
        return AdInfo4.isVideo(nativeController.getMaterial());
    }

    @Override
    public void onVideoStart() {
        if (listener != null) {
            listener.onStarted(this);
        }
    }

    @Override
    public int getVideoHeight() {
        if (nativeController != null) {
            AdInfo4 info = this.nativeController.getMaterial();
            int interaction = this.nativeController.getInteractionType();
            if (PageQuery.isImageAd(info)) {
                if (interaction == 5 || interaction == 15) {
                    return info.getImageList().get(0).getHeight();
                }
            }
        }
        try {
            if (videoSize == null) {
                videoSize = getVideoSize();
            }
            if (videoSize != null && videoSize.length >= 2) {
                return videoSize[1];
            }
        } catch (Throwable t) {
            Logger2.error(TableStringDecoder.decode(new byte[]{},
                    253), StringDecoder.decode(new byte[]{}, 108), t);
        }
        return 720;
    }

    @Override
    public void onVideoEnd() {
        if (listener != null) {
            listener.onEnded(this);
        }
    }

    @Override
    public void onVideoStop() {
        if (listener != null) {
            listener.onStopped(this);
        }
    }

    @Override
    public AdSettings getSettings() {
        return multiProInfo;
    }

    @Override
    public NativeVideoTsView createView(Context context) {
        return createNativeVideoView(context);
    }

    /**
     * Null before any view is created or after the weakly held view is collected.
     */
    public NativeVideoTsView getVideoView() {
        return videoViewRef != null ? videoViewRef.get() : null;
    }

    public static boolean isMuted(NativeVideoRenderer c) {
        return c.muted;
    }

    @Override
    public void destroy() {
        if (videoViewRef != null) {
            NativeVideoTsView videoView = videoViewRef.get();
            if (videoView != null) {
                videoView.release();
            }
        }
        if (lazeLayout != null) {
            lazeLayout.release();
        }
        super.destroy();
    }

    /**
     * Worked example with timer 1 (cap 15000 ms): a 60000 ms video at 4200 ms gives
     * (15000-4200)/1000 = 10, truncated from 10.8. A 12000 ms video at the same point is under the
     * cap, giving (12000-4200)/1000 = 7. Values below zero clamp to 0.
     */
    private void updateCountdown(long current, long max) {
        if (!isTimerEnabled()) return;
        if (finished) return;
        int waitingTimer = nativeController.getMaterial().getWaitingTimer();
        int time;
        long maxLimit = 0;
        if (waitingTimer == 1) {
            maxLimit = 15000;
        } else if (waitingTimer == 2) {
            maxLimit = 30000;
        }
        if (max <= maxLimit) {
            time = (int) ((max - current) / 1000);
        } else {
            time = (int) ((maxLimit - current) / 1000);
        }
        time = time < 0 ? 0 : time;
        // Only a change of whole second is sent. Because lastSecond starts at 0, a first computed
        // value of 0 returns here without setting finished.
        if (time == lastSecond) return;
        lastSecond = time;
        // Reaching 0 marks the countdown finished before the final 0 is sent, so nothing follows
        // it.
        if (lastSecond == 0) {
            finished = true;
        }
        countdownListener.onCountdown(lastSecond);
    }

    /**
     * Returns the value passed in, not the previous flag.
     */
    public static boolean setMuted(NativeVideoRenderer c, boolean muted) {
        c.muted = muted;
        return muted;
    }

    /**
     * 创建视频布局
     */
    public NativeVideoTsView createVideoView(boolean isDraw) {
        NativeVideoTsView videoView;
        if (isDraw) {
            videoView = new NativeDrawVideoTsView(nativeController.getContext(), nativeController.getMaterial());
        } else {
            videoView = new NativeVideoTsView(nativeController.getContext(), nativeController.getMaterial(), false, false, SystemUtils.getSceneTag(videoScene), false, false);
        }
        videoViewRef = new WeakReference<>(videoView);
        nativeController.setVideoViewRef(videoViewRef);
        nativeController.bindVideoView();
        return videoView;
    }

    @Override
    public View createAdView() {
        AdInfo4 info = nativeController.getMaterial();
        if (info == null) return null;
        if (nativeController.getContext() == null) return null;
        if (LiveFilter.isEnabledInConfig(nativeController.getMaterial())) {
            return getWebView();
        }
        Context context = nativeController.getContext();
        if (isVideoAd()) {
            NativeVideoTsView videoView = null;
            // The lazy path is taken only when the executor allows it and the settings enable lazy
            // layouts.
            if (TaskExecutor.canUseLazeLayout() && AppContext.getSettings().isLazyLayoutEnabled()) {
                if (videoViewRef != null) {
                    videoView = videoViewRef.get();
                    if (videoView != null) {
                        return videoView;
                    }
                }
                // This renderer serves as both the view creator and the layout provider, so the
                // layout calls back into createView.
                lazeLayout = new LazeLayout(context, this, this);
            } else {
                try {
                    videoView = createNativeVideoView(context);
                } catch (Throwable ignored) {
                }

                // Preloading happens only on the eager path; the lazy path leaves loading to the
                // layout.
                if (videoView != null)
                    preloadVideo(videoView);
                return videoView;
            }
        } else {
            AdInfo4 info2 = nativeController.getMaterial();
            if (context != null && info2 != null && PageQuery.isImageAd(nativeController.getMaterial())) {
                UpieImageView img = new UpieImageView(context, PageQuery.getImageInfo(info2), null);
                return img;
            }
        }
        // Reached only on the lazy video path and on the fallthrough for non-video, non-image
        // materials.
        CrashReporter.getInstance().setMaterial(nativeController.getMaterial()).setScene(videoScene).setAdType(adType);
        return lazeLayout;
    }

    @Override
    public MediationNativeManager createMediationManager() {
        return new MediationNativeManagerDefault();
    }

    /**
     * Builds the view through createVideoView first, so its reference is registered before any
     * listener can fire. It then wires creative clicks, play-state updates, load and interaction
     * callbacks, autoplay, the quiet setting and the click handler's action callback.
     */
    public NativeVideoTsView createNativeVideoView(Context context) {
        NativeVideoTsView videoView = createVideoView(false);
        videoView.setVideoAdClickListenerTTNativeAd(this);
        videoView.setAdCreativeClickListener(new NativeVideoTsView.AdCreativeClickListener() {
            @Override
            public void onCreativeClick(View clickArea, int clickType) {
                if (getController(NativeVideoRenderer.this).getClickHandler() != null) {
                    getController(NativeVideoRenderer.this).getClickHandler().onCreativeClick(clickArea, clickType);
                }
            }
        });

        // Resets the shared play timer's start to -1 each time a video view is built.
        AdSdkManager.getPlayTimer().setStartTime(-1L);
        videoView.setControllerStatusCallBack(new NativeVideoTsView.ControllerStatusCallBack() {
            @Override
            public void onStatusChanged(boolean isCompleted, long currentPlayTime, long totalPlayTime, long bufferTime, boolean isAutoPlay, boolean isMute) {
                if (multiProInfo != null) {
                    multiProInfo.setPlayState(isCompleted, currentPlayTime, totalPlayTime, bufferTime, isAutoPlay, isMute);
                }
            }
        });

        videoView.setVideoAdLoadListener(this);
        videoView.setVideoAdInteractionListener(this);

        // Scene 5 takes the slot's autoplay flag when the controller says the slot setting
        // applies. Every other case uses the controller's own flag.
        if (5 == videoScene) {
            videoView.setIsAutoPlay(nativeController.useSlotAutoPlay() ? adSlot.isSlotAutoPlay() : nativeController.isAutoPlay());
        } else {
            videoView.setIsAutoPlay(nativeController.isAutoPlay());
        }

        videoView.setIsQuiet(AppContext.getSettings().isQuiet(adType));
        // The action callback is bound to this renderer only when the click handler supplies one.
        AdActionCallback callback = getController(this).getClickHandler()
                .getActionCallback();
        if (callback != null) {
            callback.onBind(this);
        }

        return videoView;
    }

    /**
     * A null view is ignored; otherwise preloading starts at position 0.
     */
    public void preloadVideo(NativeVideoTsView videoView) {
        if (videoView != null) {
            videoView.preload(0L, true, false);
        }
    }

    /**
     * Policy 3 turns both autoplay and data saver off. Policy 1 enables autoplay only on Wi-Fi,
     * and policy 2 on Wi-Fi, 4G or 5G. Policy 4 turns data saver on, and policy 5 enables autoplay
     * on Wi-Fi or 5G without touching data saver. For example, policy 1 on a 4G connection changes
     * nothing, and unknown values keep the controller's defaults.
     */
    private void applyNetworkPolicy(int adType) {
        int trafficControl = AppContext.getSettings().getTrafficControl(adType);
        if (3 == trafficControl) {
            nativeController.setDataSaverMode(false);
            nativeController.setAutoPlay(false);
        } else if (1 == trafficControl) {
            if (DeviceUtils.isWifi(nativeController.getContext())) {
                nativeController.setDataSaverMode(false);
                nativeController.setAutoPlay(true);
            }
        } else if (2 == trafficControl) {
            if (DeviceUtils.is4G(nativeController.getContext()) || DeviceUtils.isWifi(nativeController.getContext()) || DeviceUtils.is5G(nativeController.getContext())) {
                nativeController.setDataSaverMode(false);
                nativeController.setAutoPlay(true);
            }
        } else if (4 == trafficControl) {
            nativeController.setDataSaverMode(true);
        } else if (5 == trafficControl && (DeviceUtils.isWifi(nativeController.getContext()) || DeviceUtils.is5G(nativeController.getContext()))) {
            nativeController.setAutoPlay(true);
        }

    }

    @Override
    public void setListener(VideoStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    @Override
    public void onBufferUpdate(int completePercent, int totalPercent) {
        if (listener != null) {
            listener.onBufferUpdated(completePercent, totalPercent);
        }
    }

    @Override
    public void onProgress(long current, long duration) {
        if (listener != null) {
            listener.onProgressUpdated(current, duration);
        }
        updateCountdown(current, duration);
    }

    @Override
    public void registerViews(Activity activity, ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, List<View> disLikeViews,
                              InteractionEventSender nativeAdInteractionListener, MediationViewBinder adData) {
        try {
            registerViewForInteraction(viewGroup, null, clickViews, creativeViews, disLikeViews, null, nativeAdInteractionListener);
            if (adData == null) return;
            final View adLogoView = viewGroup.findViewById(adData.getLogoLayoutId());
            // The logo slot is shown only when both the slot view and a logo bitmap exist.
            if (adLogoView != null && getAdLogo() != null) {
                adLogoView.setVisibility(View.VISIBLE);
                if (adLogoView instanceof ViewGroup) {
                    ((ViewGroup) adLogoView).removeAllViews();
                    ImageView iconView = new ImageView(viewGroup.getContext());
                    iconView.setImageBitmap(getAdLogo());
                    iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // 设置ad logo的大小
                    ViewGroup.LayoutParams layoutParams = adLogoView.getLayoutParams();
                    // Sizes the logo container to a 38 dp square before adding the icon, which
                    // then fills it.
                    layoutParams.width = ScreenUtils2.dpToPx(viewGroup.getContext(), 38.0f);
                    layoutParams.height = ScreenUtils2.dpToPx(viewGroup.getContext(), 38.0f);
                    adLogoView.setLayoutParams(layoutParams);
                    ((ViewGroup) adLogoView).addView(iconView, -1, -1);
                } else if (adLogoView instanceof ImageView) {
                    ((ImageView) adLogoView).setImageBitmap(getAdLogo());
                }
            }

            final FrameLayout video = (FrameLayout) viewGroup.findViewById(adData.getMediaViewId());
            if (video != null) {
                // createAdView may return the same cached view as an earlier call, or null; with
                // null the media slot is left untouched.
                final View adView = createAdView();
                if (adView == null) return;
                // The view is detached from any earlier parent first, because Android throws if a
                // view that already has a parent is added again.
                ScreenUtils2.removeFromParent(adView);
                video.removeAllViews();
                video.addView(adView, -1, -1);
            }
        } catch (Throwable t) {
            Logger2.logThrowable(t);
        }
    }

    @Override
    public void setVideoModel(VideoEventListener l) {
        if (nativeController != null) {
            nativeController.setVideoEventListener(l);
        }
    }

}
