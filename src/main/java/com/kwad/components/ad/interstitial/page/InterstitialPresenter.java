/*
 * Holds the state of an interstitial ad page: the current ad template, dialog, container, video
 * player and several listener lists, and spreads click, video and play-end events to those
 * listeners. Clicks come in through handleClick or handleButtonClick, which report the click and
 * run the shared click action. The action's callback then logs the click and calls notifyAdClick,
 * which tells click listeners, the interaction listener and the extra listener in that order.
 * reportPlayEnd logs watch duration and percent, taken either from the live player or from a given
 * position. Delayed work is posted to a main-looper handler, which release clears along with the
 * video and play-end lists. ClickParams carries the settings of one click through chainable
 * setters.
 */
package com.kwad.components.ad.interstitial.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import app.text.crypto.codec.StringDecoder;

import com.kwad.components.ad.interstitial.InterstitialDialog;
import com.kwad.components.ad.interstitial.config.InterstitialConfig;
import com.kwad.components.ad.interstitial.helper.InterstitialAdHelper;
import com.kwad.components.ad.interstitial.report.InterstitialReportManager;
import com.kwad.components.ad.interstitial.view.InterstitialContainerView;
import com.kwad.components.ad.interstitial.widget.InterstitialWidget;
import com.kwad.components.core.download.helper.AdClickAction;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.components.core.page.AdWebViewActivityProxy;
import com.kwad.components.core.video.listener.VideoPlayListener;
import com.kwad.components.core.webview.tachikoma.bridge.TachikomaBridge;
import com.kwad.sdk.R;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.imageloader.core.assist.FailReason;
import com.kwad.sdk.core.imageloader.core.decode.DecodedResult;
import com.kwad.sdk.core.imageloader.core.listener.ImageLoadingListener;
import com.kwad.sdk.core.imageloader.utils.BlurUtils;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdResultDataHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.video.videoview.VideoPlayerView;
import com.kwad.sdk.mvp.AdTemplatePresenter;
import com.kwad.sdk.utils.ScreenUtils2;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;
import com.kwad.sdk.utils.UrlUtils;
import com.kwad.sdk.utils.ViewUtils;
import com.kwad.sdk.widget.KSFrameLayout;
import com.kwad.sdk.widget.TouchCoordsView;

import com.text.codec.util.TextDecoder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InterstitialPresenter extends AdTemplatePresenter {
    /**
     * Gets onAdClicked from notifyAdClick and onAdClosed from notifyAdClosed; both calls are
     * skipped while it is null.
     */
    public KsInterstitialAd.AdInteractionListener adInteractionListener;
    /**
     * Set to true by handleTouchClick and reportAdLog just before listeners are notified, so a
     * listener already sees it as true.
     */
    public boolean adClicked;
    public boolean isShown;
    public ExtraClickListener extraClickListener;
    public boolean closeRequested;
    public InterstitialDialog interstitialDialog;
    public InterstitialContainerView containerLayout;
    @NonNull
    public KSFrameLayout rootLayout;
    public boolean inTransition;
    public boolean actionHandled;
    public ApkDownloadHelper mApkDownloadHelper;
    public AdResultData mAdResultData;
    public PageDismissListener pageDismissListener;
    public TachikomaBridge tachikomaBridge;
    public InterstitialWidget widget;
    /**
     * Copy-on-write list, so a listener may add or remove listeners from inside onClick while
     * notifyAdClick is looping over the list.
     */
    public List<ClickListener> clickListeners = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so posted tasks such as the delayed dismiss in handleClick run on
     * the UI thread; release removes anything still pending.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    @NonNull
    public KsVideoPlayConfig playConfig;
    public TouchCoordsView touchCoordsView;
    /**
     * Volatile flag checked by launchPage, so the web page opens at most once for this presenter.
     */
    public volatile boolean pageLaunched = false;
    public int lastProgress = -1;

    public VideoPlayerView videoPlayer;
    /**
     * Copy-on-write like clickListeners; addVideoListener keeps entries unique.
     */
    public List<VideoPlayListener> videoListeners = new CopyOnWriteArrayList<>();
    /**
     * Plain list looped over with for-each in notifyPlayEnd, so a listener must not add or remove
     * play-end listeners from inside onPlayEnd, or the loop throws
     * ConcurrentModificationException.
     */
    public List<PlayEndListener> playEndListeners = new ArrayList<>();

    /**
     * Static entry used by the button-click callback; it forwards to reportAdLog, which logs the
     * click, sets adClicked and notifies all click listeners.
     */
    public static void dispatchAdLog(InterstitialPresenter presenter, int applyAvpType, int clickArea,
            Context context, long positionX, long positionY) {
        presenter.reportAdLog(applyAvpType, clickArea, context, 6L, positionY);
    }

    /**
     * Lets anonymous callbacks post to this presenter's main-thread handler.
     */
    public static Handler getMainHandler(InterstitialPresenter presenter) {
        return presenter.mainHandler;
    }

    public final void removeVideoListener(VideoPlayListener listener) {
        videoListeners.remove(listener);
    }

    /**
     * Does nothing when no dismiss listener is registered.
     */
    public final void dismissPage() {
        if (pageDismissListener != null) {
            pageDismissListener.onPageDismiss();
        }
    }

    /**
     * Calls play-end listeners in the order they were added.
     */
    public final void notifyPlayEnd() {
        for (PlayEndListener listener : playEndListeners) {
            listener.onPlayEnd();
        }
    }

    /**
     * True when no container is set or the container has no parent view; the result is also logged
     * at debug level.
     */
    public final boolean isContainerDetached() {
        boolean result = containerLayout == null || containerLayout.getParent() == null;
        LogManager.d(StringDecoder.decode(new byte[]{}, 239), new StringBuilder(StringDecoder.decode(new byte[]{}, 74)).append(result).toString());
        return result;
    }

    /**
     * Needs both a template and a context; if either is null it logs a warning naming both values
     * and returns false without asking AdInfoHelper.
     */
    public final boolean isAdSupported(Context context) {
        if (mAdTemplate != null && context != null) {
            return AdInfoHelper.isSupported(AdTemplateHelper.getAdInfo(mAdTemplate));
        }
        LogManager.w(StringDecoder.decode(new byte[]{}, 18),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 137)).append(mAdTemplate)
                        .append(TextDecoder.decode(new byte[]{}, 229)).append(context)
                        .toString());
        return false;
    }

    public final void notifyAdClosed() {
        if (adInteractionListener != null) {
            adInteractionListener.onAdClosed();
        }
    }

    /**
     * Clears pending handler work first, so a delayed dismiss cannot fire after release; the video
     * and play-end lists are emptied, but click listeners stay registered.
     */
    @Override
    public final void release() {
        mainHandler.removeCallbacksAndMessages(null);
        videoListeners.clear();
        playEndListeners.clear();
        if (widget != null) {
            widget.release();
        }
    }

    /**
     * Replaces only the template; mAdResultData keeps its earlier value.
     */
    public final void setAdTemplate(AdTemplate adTemplate) {
        this.mAdTemplate = adTemplate;
    }

    /**
     * Takes the template from the result data, so both fields match after this call; a later
     * setAdTemplate can change the template alone.
     */
    public final void setAdResultData(AdResultData adResultData) {
        this.mAdResultData = adResultData;
        mAdTemplate = AdResultDataHelper.getAdTemplate(adResultData);
    }

    /**
     * Runs after the click action confirms a click: it logs the click with area, touch point,
     * orientation and fraction, then sets adClicked and notifies listeners with 1 as the first
     * value and the click area as the second.
     */
    public final void handleTouchClick(final ClickParams clickParams) {
        AdLogParamsBuilder builder = new AdLogParamsBuilder().setTouchCoords(clickParams.getTouchCoords());
        // 未标记时使用默认点击区域
        if ((!clickParams.isTouchFeedback()) && (!ClickParams.wasInteracted(clickParams))) {
            clickParams.setClickArea(153);
        }
        // Orientation is written as 2 in landscape and 1 otherwise.
        AdLogParamsBuilder params = new AdLogParamsBuilder()
                .setClickArea(clickParams.getClickArea())
                .setTouchCoords(clickParams.getTouchCoords())
                .setOrientation(ScreenUtils2.isLandscape() ? 2 : 1)
                .setFraction(clickParams.getFraction());
        AdLogReporter.reportAdClick(this.mAdTemplate, params, null);
        // Position and percent are read only when a player is attached; with no player these
        // values are not set.
        VideoPlayerView videoView = this.videoPlayer;
        if (videoView != null) {
            long playPosition = getPlayPosition(videoView);
            int playPercent = getPlayPercent(videoView);
            builder.setWatchDuration(playPosition);
            builder.setPlayPercent(playPercent);
        }
        adClicked = true;
        notifyAdClick(1L, ClickParams.getClickAreaOf(clickParams));
    }

    /**
     * Order is fixed: all click listeners first, then the interaction listener, then the extra
     * listener with true as its third argument.
     */
    public final void notifyAdClick(long downX, long downY) {
        for (ClickListener listener : clickListeners) {
            listener.onClick(downX, downY);
        }
        if (adInteractionListener != null) {
            adInteractionListener.onAdClicked();
        }
        if (extraClickListener != null) {
            extraClickListener.onExtraClick(downX, downY, true);
        }
    }

    /**
     * Adding a listener that is already in the list has no effect.
     */
    public final void addVideoListener(VideoPlayListener listener) {
        if (!videoListeners.contains(listener)) {
            videoListeners.add(listener);
        }
    }

    /**
     * Always reports the click to the report manager with source 1. The click action runs only
     * when direct click is enabled in config, the click type is 1, the params are marked
     * interacted, or the click comes from the final page. Example: type 2, not interacted, not
     * from the final page and config off returns false, and nothing else happens.
     */
    public final boolean handleClick(final ClickParams clickParams) {
        InterstitialReportManager.getInstance().reportClick(mAdTemplate, 1L, ClickParams.getClickAreaOf(clickParams));
        boolean directClick = clickParams.getClickType() == 1;
        boolean handled = InterstitialConfig.isDirectClickEnabled() || directClick
                || clickParams.isInteracted() || clickParams.fromFinalPage;
        if (handled) {
            AdClickAction.perform(new AdClickAction.Builder(clickParams.getContext()).setAdTemplate(mAdTemplate)
                    .setApkDownloadHelper(mApkDownloadHelper).setDirectClick(directClick).setClickSource(1)
                    .setClickArea(ClickParams.getClickAreaOf(clickParams))
                    .setPlayPosition(getPlayPosition(videoPlayer))
                    .setClickType(clickParams.getClickType())
                    .setCallback(new AdClickAction.Callback() {
                        @Override
                        public final void onAdClicked() {
                            // Logging and listener notification happen only once the click action
                            // calls back, not when handleClick is called.
                            handleTouchClick(clickParams);
                            // The dialog is closed only when a dialog is set and the helper allows
                            // closing on click for this template; play end is reported first with
                            // flag false and position -1, so a live player supplies the real
                            // values.
                            if (interstitialDialog != null
                                    && InterstitialAdHelper.shouldDismissOnClick(mAdTemplate)) {
                                reportPlayEnd(false, -1, videoPlayer);
                                // Dismissal and the close notification wait 500 ms on the main
                                // handler; release cancels them if it runs first.
                                getMainHandler(InterstitialPresenter.this).postDelayed(new Task() {
                                    @Override
                                    public final void doTask() {
                                        interstitialDialog.dismiss();
                                        notifyAdClosed();
                                    }
                                }, 500L);
                            }
                        }
                    }));
        }
        return handled;
    }

    /**
     * A second call returns at once; the flag is set only after the launch call returns.
     */
    public final void launchPage(Context context, AdTemplate adTemplate) {
        if (pageLaunched) {
            return;
        }
        AdWebViewActivityProxy.launch(context, adTemplate);
        pageLaunched = true;
    }

    /**
     * Null is ignored.
     */
    public final void removeClickListener(ClickListener listener) {
        if (listener == null) {
            return;
        }
        clickListeners.remove(listener);
    }

    /**
     * Example: duration 20000 and position 5000 give 5000/20000*100 = 25. A missing player or zero
     * duration gives -1.
     */
    private static int getPlayPercent(@Nullable VideoPlayerView videoView) {
        if (videoView == null) {
            return -1;
        }
        long totalSize = videoView.getDuration();
        long currentSize = videoView.getCurrentPosition();
        return totalSize == 0 ? -1 : Math.round((float) currentSize / totalSize * (float) 100);
    }

    /**
     * Reports the click to the report manager with source 6, then runs a non-direct click action
     * with type 2; when the action confirms, dispatchAdLog logs it with action type 9 and the same
     * area.
     */
    public final void handleButtonClick(final Context context, final int clickArea, int clickX, int clickY) {
        InterstitialReportManager.getInstance().reportClick(mAdTemplate, 6L, clickArea);
        AdClickAction.perform(new AdClickAction.Builder(context).setAdTemplate(mAdTemplate)
                .setApkDownloadHelper(mApkDownloadHelper).setDirectClick(false).setClickType(2)
                .setClickSource(6).setClickArea(clickArea).setCallback(new AdClickAction.Callback() {
                    @Override
                    public final void onAdClicked() {
                        dispatchAdLog(InterstitialPresenter.this, 9, clickArea, context, 6L, clickArea);
                    }
                }));
    }

    /**
     * Logs the click with action type, area and orientation, sets adClicked, then notifies
     * listeners with the two position values it was given.
     */
    private void reportAdLog(final int applyAvpType,
            final int clickArea, final Context context, final long positionX,
            final long positionY) {
        AdLogReporter.reportAdClick(this.mAdTemplate, new AdLogParamsBuilder().setActionType(applyAvpType)
                .setClickArea(clickArea)
                .setOrientation(ScreenUtils2.isLandscape() ? 2 : 1)
                .build(), null);
        adClicked = true;
        notifyAdClick(positionX, positionY);
    }

    /**
     * Null is ignored, but unlike addVideoListener, duplicates are not filtered, so a listener
     * added twice gets onClick twice.
     */
    public final void addClickListener(ClickListener listener) {
        if (listener == null) {
            return;
        }
        clickListeners.add(listener);
    }

    /**
     * True only for portrait material while the screen is not in landscape; the context is not
     * read.
     */
    public static boolean canShowCoverIcon(Context context, AdInfo adInfo) {
        return AdInfoHelper.isPortraitMaterial(adInfo)
                && !ScreenUtils2.isLandscape();
    }

    /**
     * Returns early when the view is null or the video-page image URL is empty. Failed or
     * cancelled loads leave the view unchanged.
     */
    public final void loadBlurredIcon(final Context context,
            AdInfo adInfo, AdTemplate adTemplate, @Nullable final View imageView) {
        if (imageView == null) {
            return;
        }
        String imageUrl = AdInfoHelper.buildVideoPageInfo(adInfo).getUrl();
        if (StringUtils.isNullString(imageUrl)) {
            return;
        }
        KSImageLoader.loadImage(imageUrl, adTemplate, KSImageLoader.IMGOPTION_NORMAL,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String uri, View view, final DecodedResult loadedImage) {
                        // The blur and drawable creation are handed to TaskExecutor, and only the
                        // final setBackground is posted back to the view, because views may be
                        // changed only on the UI thread.
                        TaskExecutor.execute(new Task() {
                            @Override
                            public void doTask() {
                                Bitmap bitmap = loadedImage.mBitmap;
                                LogManager.d(TextDecoder.decode(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 176));
                                // Stack blur with radius 50, then rounded with the corner radius
                                // from the icon-radius dimension.
                                Bitmap blurBitmap = BlurUtils.stackBlur(bitmap, 50, false);
                                LogManager.d(StringDecoder.decode(new byte[]{}, 35), TextDecoder.decode(new byte[]{}, 167));
                                float cornerRadius = context.getResources().getDimension(R.dimen.ksad_interstitial_icon_radius);
                                final RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(context.getResources(), blurBitmap);
                                dr.setCornerRadius(cornerRadius);
                                imageView.post(new Task() {
                                    @Override
                                    public void doTask() {
                                        imageView.setBackground(dr);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public boolean onDecode(String uri, InputStream imageStream, DecodedResult decodedResult) {
                        return false;
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String uri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingStarted(String uri, View view) {
                    }
                });
    }

    /**
     * First reports the root layout's visible state. Position and percent come from the player
     * when one is given; otherwise the given position is turned into a percent with
     * getPlayProgress. Flag true reports type 14 and false reports type 1. interstitialDialog must
     * be set, because its timer supplies the elapsed time.
     */
    public final void reportPlayEnd(boolean flag, int position, @Nullable VideoPlayerView videoView) {
        InterstitialReportManager.getInstance().reportViewState(mAdTemplate, ViewUtils.getVisibleState(rootLayout, true));
        long playPosition;
        int playPercent;
        if (videoView != null) {
            playPosition = getPlayPosition(videoView);
            playPercent = getPlayPercent(videoView);
        } else {
            playPosition = position;
            playPercent = getPlayProgress(playPosition, mAdTemplate);
        }
        int reportType = flag ? 14 : 1;
        AdLogReporter.reportPlayDuration(mAdTemplate, reportType, playPosition, playPercent,
                interstitialDialog.getTimerHelper().getTime(), null);
    }

    /**
     * Returns -1 when there is no player, which matches the "unknown" value used by the percent
     * helpers.
     */
    private static long getPlayPosition(@Nullable VideoPlayerView videoView) {
        if (videoView == null) {
            return -1;
        }
        return videoView.getCurrentPosition();
    }

    // 根据素材时长计算播放进度百分比
    private static int getPlayProgress(long playPosition, @NonNull AdTemplate adTemplate) {
        // Returns -1 when the position is -1 or the video duration is zero; the duration is
        // converted from milliseconds to seconds before the division.
        if (playPosition == -1) {
            return -1;
        }
        float duration = (float) AdInfoHelper.getVideoDurationMs(AdTemplateHelper.getAdInfo(adTemplate)) / 1000;
        return duration == 0 ? -1 : Math.round(playPosition / duration * (float) 100);
    }

    /**
     * Setters return this, so they can be chained; the context is fixed when the object is built.
     */
    public static final class ClickParams {
        public boolean fromFinalPage;
        private int clickType;
        private boolean touchFeedback;
        private boolean interacted;
        private int clickArea;
        public double fraction;
        private final Context context;
        private UrlUtils.TouchCoords touchCoords;

        public ClickParams(Context context) {
            this.context = context;
        }

        /**
         * Static accessors that handleTouchClick and handleClick use to read the private fields
         * directly.
         */
        public static int getClickAreaOf(ClickParams clickParams) {
            return clickParams.clickArea;
        }

        public static boolean wasInteracted(ClickParams clickParams) {
            return clickParams.interacted;
        }

        public final int getClickType() {
            return clickType;
        }

        public final ClickParams setClickType(int clickType) {
            this.clickType = clickType;
            return this;
        }

        public final int getClickArea() {
            return clickArea;
        }

        public final ClickParams setClickArea(int clickArea) {
            this.clickArea = clickArea;
            return this;
        }

        public final double getFraction() {
            return fraction;
        }

        public final ClickParams setFraction(double fraction) {
            this.fraction = fraction;
            return this;
        }

        public final Context getContext() {
            return context;
        }

        public final boolean isTouchFeedback() {
            return touchFeedback;
        }

        public final ClickParams setTouchFeedback(boolean touchFeedback) {
            this.touchFeedback = touchFeedback;
            return this;
        }

        public final boolean isInteracted() {
            return interacted;
        }

        /**
         * Sets interacted to true whatever value is passed.
         */
        public final ClickParams markInteracted(boolean interacted) {
            this.interacted = true;
            return this;
        }

        /**
         * Sets fromFinalPage to true whatever value is passed; handleClick treats that flag as
         * enough to run the click action.
         */
        public final ClickParams markFromFinalPage(boolean fromFinalPage) {
            this.fromFinalPage = true;
            return this;
        }

        public final UrlUtils.TouchCoords getTouchCoords() {
            return touchCoords;
        }

        public final ClickParams setTouchCoords(UrlUtils.TouchCoords touchCoords) {
            this.touchCoords = touchCoords;
            return this;
        }
    }

    /**
     * Called first by notifyAdClick, with the two position values for the click.
     */
    public interface ClickListener {
        void onClick(long downX, long downY);
    }

    public interface ExtraClickListener {
        /**
         * notifyAdClick always passes true as the third argument.
         */
        void onExtraClick(long downX, long downY, boolean arg3);
    }

    /**
     * Called by dismissPage when it is registered.
     */
    public interface PageDismissListener {
        void onPageDismiss();
    }

    /**
     * Called by notifyPlayEnd once for each registration.
     */
    public interface PlayEndListener {
        void onPlayEnd();
    }
}
