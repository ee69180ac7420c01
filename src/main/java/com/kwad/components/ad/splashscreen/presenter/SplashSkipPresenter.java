/*
 * Drives a splash ad's skip control and countdown. It picks a text or circle skip view by
 * skippability and alignment, shows the matching top root and preload tips, binds a countdown
 * length, and listens to playback. Ticks from the skip view go to the caller context, skip clicks
 * from the view or the widened skip area go to reportSkip, and time-over finishes the splash once
 * no dialog is showing. onBind must run first because it sets adInfo and skipView, which the play
 * callbacks use. onUnbind stops play callbacks and releases the skip view on the UI thread.
 */
package com.kwad.components.ad.splashscreen.presenter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.components.ad.splashscreen.local.SplashSkipViewModel;
import com.kwad.components.ad.splashscreen.monitor.SplashMonitor;
import com.kwad.components.ad.splashscreen.util.SplashViewHelper;
import com.kwad.components.ad.splashscreen.widget.SkipView;
import com.kwad.components.ad.splashscreen.widget.SplashSkipView;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogClient;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.playback.PlayStateListener;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;
import com.kwad.components.core.dialog.AdDialog;
import com.text.secure.codec.TextDecoder;

import app.text.crypto.codec.impl.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class SplashSkipPresenter extends BasePresenter implements PlayStateListener {
    private AdInfo adInfo;
    private TextView preloadTipsView;
    private AdInfo.AdPreloadInfo preloadInfo;
    private SplashSkipView skipView;
    private View skipViewArea;
    // Ensures the skip-shown log (124) is reported at most once.
    private boolean skipReported = false;

    /**
     * Builds the countdown model, whose seconds come from the image display time for image ads and
     * from the shorter of display time and video duration for video ads.
     */
    private SplashSkipViewModel createSkipViewModel() {
        SplashSkipViewModel splashSkipViewModel = new SplashSkipViewModel();
        int i = this.adInfo.adSplashInfo.imageDisplaySecond;
        // A non-positive image time falls back to 5 seconds, so imageDisplaySecond 0 gives a
        // 5-second countdown.
        if (i <= 0) {
            i = 5;
        }
        // For video, videoDisplaySecond 5 and duration 3 give 3; this value has no fallback when
        // it is zero or negative, and it is replaced for non-video material.
        int min = Math.min(this.adInfo.adSplashInfo.videoDisplaySecond, AdInfoHelper.getVideoDuration(this.adInfo));
        if (!AdInfoHelper.isVideoMaterial(this.adInfo)) {
            min = i;
        }
        splashSkipViewModel.skipSecond = min;
        return splashSkipViewModel;
    }

    /**
     * Both the skip view's skip click and the skip-area click end here; the monitor is told first,
     * then the caller context, then an ad log is sent with the player position and timer duration
     * when those objects exist.
     */
    private void reportSkip() {
        SplashMonitor.getInstance().reportSkipClick(this.callerContext.mAdTemplate);
        this.callerContext.onSkipClicked();
        JSONObject extraJson = new JSONObject();
        if (this.callerContext.videoPlayer != null) {
            // If the position cannot be put into the JSON, the error is logged and the report
            // still goes out without it.
            try {
                extraJson.put(TextDecoder.decode(new byte[0], 73), this.callerContext.videoPlayer.getCurrentPosition());
            } catch (JSONException e) {
                LogManager.printStackTrace(e);
            }
        }
        AdLogClient.ClientParams clientParams = new AdLogClient.ClientParams();
        if (this.callerContext.mTimerHelper != null) {
            clientParams.duration = this.callerContext.mTimerHelper.getTime();
        }
        AdLogReporter.report(this.callerContext.mAdTemplate, new AdLogParamsBuilder().setActionType(1).setSubActionType(22).setClientParams(clientParams), extraJson);
    }

    /**
     * The flag is set only after a report is sent, so if the skip-seconds or countdown conditions
     * fail on one play start, a later onPlayStart can still report once.
     */
    private synchronized void reportSkipShownOnce() {
        if (!this.skipReported && this.skipView != null) {
            if (AdInfoHelper.hasSkipSecond(this.adInfo) && AdInfoHelper.isCountdownShown(this.adInfo)) {
                AdLogReporter.report(this.callerContext.mAdTemplate, 124, (JSONObject) null);
                this.skipReported = true;
            }
        }
    }

    private void showTopRootView(AdInfo adInfo) {
        findViewById(SplashViewHelper.isRightAligned(adInfo) ? R.id.ksad_splash_right_top_root : R.id.ksad_splash_left_top_root).setVisibility(0);
    }

    /**
     * Non-skippable ads use the text skip views; skippable ones use the circle skip views.
     */
    private static boolean isTextSkipStyle(AdInfo adInfo) {
        return !AdInfoHelper.isSplashSkippable(adInfo);
    }

    private void bindPreloadTips(AdInfo adInfo) {
        this.preloadTipsView = (TextView) findViewById(SplashViewHelper.isRightAligned(adInfo) ? R.id.ksad_splash_preload_right_tips : R.id.ksad_splash_preload_left_tips);
        AdInfo.AdPreloadInfo adPreloadInfo = adInfo.adPreloadInfo;
        this.preloadInfo = adPreloadInfo;
        // Tips stay hidden when the ad has no preload info or its tips string is null or empty as
        // StringUtils judges it.
        if (adPreloadInfo == null || StringUtils.isNullString(adPreloadInfo.preloadTips)) {
            this.preloadTipsView.setVisibility(8);
            return;
        }
        this.preloadTipsView.setVisibility(0);
        this.preloadTipsView.setText(this.preloadInfo.preloadTips);
    }

    private void initSkipArea(AdInfo adInfo) {
        this.skipViewArea = findViewById(R.id.ksad_skip_view_area);
        // The area is used only when skipping is allowed and the button position is 0; otherwise
        // it is hidden and gets no click listener.
        if (!AdInfoHelper.isSplashSkipAllowed(adInfo) || adInfo.adSplashInfo.skipButtonPosition != 0) {
            this.skipViewArea.setVisibility(8);
            return;
        }
        this.skipViewArea.setVisibility(0);
        this.skipViewArea.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SplashSkipPresenter.this.reportSkip();
            }
        });
        // Widen the clickable area to the skip view's measured width once it is laid out.
        this.skipViewArea.post(new Task() {
            @Override // com.kwad.sdk.utils.Task
            public final void doTask() {
                ((View) SplashSkipPresenter.this.skipView).post(new Task() {
                    @Override // com.kwad.sdk.utils.Task
                    public final void doTask() {
                        // The second post is queued on the skip view itself, so the width is read
                        // after the skip view has had a layout pass.
                        int width = SplashSkipPresenter.this.skipView.calculateWidth(35);
                        ViewGroup.LayoutParams layoutParams = SplashSkipPresenter.this.skipViewArea.getLayoutParams();
                        // The area width is the skip view width plus 66 dp in pixels; on a density
                        // of 3 that adds 198 px.
                        layoutParams.width = width + DisplayUtils.dip2px(SplashSkipPresenter.this.callerContext.mRootContainer.getContext(), 66.0f);
                        SplashSkipPresenter.this.skipViewArea.setLayoutParams(layoutParams);
                    }
                });
            }
        });
    }

    @Override // com.kwad.components.ad.splashscreen.presenter.BasePresenter
    @SuppressLint("")
    public final void onBind() {
        super.onBind();
        LogManager.debug(TextDecoder.decode(new byte[0], 119), TextDecoder.decode(new byte[0], 58));
        this.adInfo = AdTemplateHelper.getAdInfo(this.callerContext.mAdTemplate);
        showTopRootView(this.adInfo);
        bindPreloadTips(this.adInfo);
        // Skippability and alignment choose one of four view ids; each is cast to SplashSkipView.
        if (isTextSkipStyle(this.adInfo)) {
            this.skipView = (SplashSkipView) findViewById(SplashViewHelper.isRightAligned(this.adInfo) ? R.id.ksad_splash_skip_right_view : R.id.ksad_splash_skip_left_view);
        } else {
            this.skipView = (SplashSkipView) findViewById(SplashViewHelper.isRightAligned(this.adInfo) ? R.id.ksad_splash_circle_skip_right_view : R.id.ksad_splash_circle_skip_left_view);
        }
        this.skipView.bind(createSkipViewModel(), this.adInfo);
        this.skipView.setOnViewListener(new SkipView.OnViewListener() {
            @Override // com.kwad.components.ad.splashscreen.widget.SkipView.OnViewListener
            public final void onTick(int i) {
                // Each countdown tick's value is forwarded unchanged to the caller context.
                SplashSkipPresenter.this.callerContext.onCountdownTick(i);
            }

            @Override // com.kwad.components.ad.splashscreen.widget.SkipView.OnViewListener
            public final void onSkipClick() {
                SplashSkipPresenter.this.reportSkip();
            }

            @Override // com.kwad.components.ad.splashscreen.widget.SkipView.OnViewListener
            public final void onTimeOver() {
                // Time-over does not finish at once but defers to finishSplashWhenReady, which
                // waits for dialogs to close.
                SplashSkipPresenter.this.finishSplashWhenReady();
            }
        });
        initSkipArea(this.adInfo);
        // Registering last ensures adInfo and skipView are set before any play callback can use
        // them.
        this.callerContext.playStateObservable.register(this);
    }

    @Override // com.kwad.sdk.core.playback.PlayStateListener
    public final void onPlayStart() {
        LogManager.debug(TextDecoder.decode(new byte[0], 176), StringDecoder.decode(new byte[0], 1));
        // The skip view is updated before the shown-once log is attempted.
        this.skipView.onAdPlayStart(this.adInfo);
        reportSkipShownOnce();
    }

    @Override // com.kwad.sdk.core.playback.PlayStateListener
    public final void onPlayStop() {
        LogManager.debug(TextDecoder.decode(new byte[0], 52), StringDecoder.decode(new byte[0], 174));
        this.skipView.onAdPlayStop(this.adInfo);
    }

    public final void finishSplashWhenReady() {
        // Retry every second while a dialog is showing, then finish the splash.
        this.callerContext.mRootContainer.post(new Task() {
            @Override // com.kwad.sdk.utils.Task
            public final void doTask() {
                if (AdDialog.isDialogShowing()) {
                    // The same task re-posts itself every 1000 ms for as long as a dialog stays
                    // showing.
                    SplashSkipPresenter.this.callerContext.mRootContainer.postDelayed(this, 1000);
                } else {
                    SplashSkipPresenter.this.callerContext.finishSplash();
                }
            }
        });
    }

    @Override // com.kwad.components.ad.splashscreen.presenter.BasePresenter
    public final void onUnbind() {
        super.onUnbind();
        // Unregistering stops further play callbacks from reaching the skip view before it is
        // released.
        this.callerContext.playStateObservable.unregister(this);
        ThreadUtils.postOnUiThread(new Runnable() {
            public final void run() {
                // The null check covers a lookup in onBind that found no skip view; the release
                // itself is posted to the UI thread.
                if (SplashSkipPresenter.this.skipView != null) {
                    SplashSkipPresenter.this.skipView.release();
                }
            }
        });
    }
}
