package com.kwad.components.ad.splashscreen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.ad.splashscreen.presenter.FullScreenActionBarPresenter;
import com.kwad.components.ad.splashscreen.presenter.ShakeComboPresenter;
import com.kwad.components.ad.splashscreen.presenter.ShakePresenter;
import com.kwad.components.ad.splashscreen.presenter.SplashSkipPresenter;
import androidx.annotation.NonNull;

import com.kwad.components.core.action.task.AdTaskManager;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.playback.PlayStateObservable;
import com.kwad.sdk.core.response.helper.AdExtHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.video.videoview.VideoPlayerView;
import com.kwad.sdk.mvp.AdTemplatePresenter;
import com.kwad.sdk.mvp.Presenter;
import com.kwad.sdk.utils.ViewVisibilityUtils;
import com.kwad.sdk.utils.TimerHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One shown splash ad: its view, the presenters over it (bound to this controller), and the clicks
 * they hand it, which open the ad and tell the app's listener. The ad plays while its view is in the window
 * (a video ad on its {@link VideoPlayerView}'s clock); its skip button or the end of its countdown ends it.
 */
public class SplashPageController extends AdTemplatePresenter {
    public final ApkDownloadHelper mApkDownloadHelper;
    /** The time from the shake view's creation to its first layout. */
    public long renderDuration;
    /** Whether the splash's view is on screen (at least 30% of it). */
    public final VisibilityTracker visibilityTracker = new VisibilityTracker();
    /** The interaction style of a splash that is shaken or slid (the combo view's icon style). */
    public static final int STYLE_SHAKE_COMBO = 9;
    private final List<SplashActionListener> actionListeners = new CopyOnWriteArrayList<>();
    public ViewGroup mRootContainer;
    private final KsSplashScreenAd.SplashScreenAdInteractionListener listener;
    private final Presenter presenter = new Presenter();
    public final PlayStateObservable playStateObservable = new PlayStateObservable();
    public final TimerHelper mTimerHelper = new TimerHelper();
    public VideoPlayerView videoPlayer;
    /** The skip button's count: the seconds the splash has left. */
    public int secondsLeft;
    private boolean finished;

    public SplashPageController(AdTemplate adTemplate, KsSplashScreenAd.SplashScreenAdInteractionListener listener) {
        this.mAdTemplate = adTemplate;
        this.mApkDownloadHelper = new ApkDownloadHelper(adTemplate);
        this.listener = listener;
        presenter.addChildPresenter(new FullScreenActionBarPresenter(), false);
        presenter.addChildPresenter(new SplashSkipPresenter(), false);
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        if (adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.interactiveStyle == STYLE_SHAKE_COMBO) {
            presenter.addChildPresenter(new ShakeComboPresenter(), false);
        } else if (AdExtHelper.isShakeEnabled(adInfo)) {
            presenter.addChildPresenter(new ShakePresenter(), false);
        }
        if (AdInfoHelper.isVideoMaterial(AdTemplateHelper.getAdInfo(adTemplate))) {
            videoPlayer = new VideoPlayerView(AdInfoHelper.getVideoDurationMs(AdTemplateHelper.getAdInfo(adTemplate)));
        }
    }

    /** The whole splash converts a touch when the ad's full-screen click switch is on. */
    public static boolean isWholeAreaClickable(AdInfo adInfo) {
        return adInfo.adSplashInfo.fullScreenClickSwitch == 1;
    }

    /** The splash's button shows when the ad asks for it. */
    public static boolean isActionBarVisible(AdInfo adInfo) {
        return adInfo.adSplashInfo.splashShowClickButtonSwitch == 1;
    }

    /** Binds the presenters over the splash's root view until the view leaves the window. */
    public void bind(ViewGroup rootContainer) {
        mRootContainer = rootContainer;
        presenter.create(rootContainer);
        presenter.bind(this);
        rootContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!finished) {
                    startPlay();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                stopPlay();
                presenter.destroy();
            }
        });
    }

    /** A click on the splash: reported, the ad's app or page opened, the app told. */
    public void handleAdClick(int clickScene, Context context, int elementType, int clickType) {
        handleConversion(clickScene, context, elementType, clickType);
    }

    public void handleConversion(int clickScene, Context context, int elementType, int clickType) {
        handleConversionWithLog(clickScene, context, elementType, clickType, null);
    }

    /** A click whose report the caller fills in (a shake's acceleration ...). */
    public void handleConversionWithLog(int clickScene, Context context, int elementType, int clickType,
            SplashLogCallback logCallback) {
        AdLogParamsBuilder params = new AdLogParamsBuilder().setElementType(elementType).setItemClickType(clickType);
        if (logCallback != null) {
            logCallback.onFillParams(params);
        }
        AdTaskManager.start(new AdTaskManager.AdInfoHolder(context).setAdTemplate(mAdTemplate).setClickScene(clickScene)
                .setNeedReport(true).setLogParams(params)
                .setApkDownloadHelper(mApkDownloadHelper)
                .setClickListener(() -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }));
    }

    public void registerActionListener(SplashActionListener actionListener) {
        actionListeners.add(actionListener);
    }

    public void unregisterActionListener(SplashActionListener actionListener) {
        actionListeners.remove(actionListener);
    }

    private void startPlay() {
        for (SplashActionListener actionListener : actionListeners) {
            actionListener.registerSensor();
            actionListener.showShakeView();
            actionListener.startSensor();
            actionListener.startAnimations();
        }
        mTimerHelper.startTiming();
        if (videoPlayer != null) {
            videoPlayer.start();
        }
        playStateObservable.notifyPlayStart();
    }

    private void stopPlay() {
        for (SplashActionListener actionListener : actionListeners) {
            actionListener.stopSensor();
        }
        mTimerHelper.stopTiming();
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
        playStateObservable.notifyPlayStop();
    }

    public void onCountdownTick(int seconds) {
        secondsLeft = seconds;
    }

    /** The skip button was tapped: the splash stops and the app hears it was skipped. */
    public void onSkipClicked() {
        if (finished) {
            return;
        }
        finished = true;
        stopPlay();
        if (listener != null) {
            listener.onSkippedAd();
        }
    }

    /** The splash's time is over: the app hears its show ended. */
    public void finishSplash() {
        if (finished) {
            return;
        }
        finished = true;
        stopPlay();
        if (listener != null) {
            listener.onAdShowEnd();
        }
    }

    /** Fills in the report of a click. */
    public interface SplashLogCallback {
        void onFillParams(@NonNull AdLogParamsBuilder params);
    }

    /** Whether the splash's root view is on screen. */
    public final class VisibilityTracker {
        public boolean isVisible() {
            return mRootContainer != null && ViewVisibilityUtils.isVisible(mRootContainer, 30);
        }
    }
}
