/*
 * Shows a timed interactive card over a rewarded video and keeps the card page's status in step
 * with a shared PlayCardState singleton. A media-progress listener opens a web card dialog once
 * playback passes the configured show time while enough reward duration remains, and it pauses the
 * player. Acting as the card's page bridge, the presenter records page width and status in the
 * singleton when the page requests its template. It pushes a TachikomaPageConfig status back
 * through the bridge handler on each activity resume and dialog dismiss. onBind must run before
 * progress arrives because it sets the ad info, the delay and the dialog, and onUnbind undoes
 * every registration and clears the shared state.
 */
package com.kwad.components.ad.reward.presenter.playcard;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.crypto.strings.codec.StringCipher;
import com.strings.codec.core.StringDecoder;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.player.RewardPlayerController;
import com.kwad.components.ad.reward.presenter.PresenterUtils;
import com.kwad.components.ad.reward.presenter.tk.TkBasePresenter;
import com.kwad.components.ad.reward.widget.dialog.WebCardDialog;
import com.kwad.components.core.lifecycle.callback.LifecycleAdapter;
import com.kwad.components.core.lifecycle.callback.LifecycleListener;
import com.kwad.components.core.proxy.ActivityProxy;
import com.kwad.components.core.playcard.PlayCardState;
import com.kwad.components.core.video.VideoPlayStateListener;
import com.kwad.components.core.webview.jshandler.JsCallbackData;
import com.kwad.components.core.webview.jshandler.JsSizeHandler;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.TkBridgeHandler;
import com.kwad.components.core.webview.tachikoma.TkPageBridge;
import com.kwad.components.core.webview.tachikoma.handler.MuteHandler;
import com.kwad.components.core.webview.tachikoma.handler.ToggleHandler;
import com.kwad.components.core.webview.tachikoma.model.MuteInfo;
import com.kwad.components.core.webview.tachikoma.model.TKSkipInfo;
import com.kwad.components.core.webview.tachikoma.model.TachikomaPageConfig;
import com.kwad.sdk.R;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.components.JsHandlerRegistry;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdExtHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.handler.model.TemplateRequest;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.DeviceInfo;
import com.kwad.sdk.utils.ScreenUtils2;
import com.kwad.sdk.utils.ThreadUtils;
import com.kwad.sdk.widget.TouchCoordsView;

public final class PlayCardPresenter extends TkBasePresenter implements TkPageBridge {
    /**
     * Read from the bound template in onBind; every status decision and the progress check depend
     * on it.
     */
    private AdInfo mAdInfo;
    /**
     * Created at most once per binding in onBind, then released and set to null in onUnbind.
     */
    private WebCardDialog mPlayCardDialog;
    /**
     * Show time in milliseconds, equal to the ad's reward task show time multiplied by 1000, so a
     * value of 5 means the card cannot open before 5000 ms of playback.
     */
    private long mPlayCardDelayMs;
    /**
     * True from an activity pause until the next resume; while set, onWebClosed will not resume
     * the player.
     */
    private boolean mPauseLocked;
    /**
     * Stays null until bindWebCallback runs; the resume and dismiss paths return early while it is
     * null, so no status is sent before the bridge exists.
     */
    private TkBridgeHandler mJsBridgeHandler;
    /**
     * One-shot guard set when the card first opens, so later progress ticks inside the show window
     * do not reopen it; reset in onUnbind.
     */
    private boolean mRewardTriggered;
    /**
     * Set only by showEndCard, so onWebClosed resumes playback only when this card actually paused
     * it.
     */
    private boolean mEndCardShown;
    private RewardPresenter.ResumeInterceptor mResumeInterceptor = new RewardPresenter.ResumeInterceptor() {
        @Override
        public final boolean interceptPlayCardResume() {
            // Reports true while the card's root view is visible; a null root view counts as not
            // visible.
            return PlayCardPresenter.this.mRootView != null && PlayCardPresenter.this.mRootView.getVisibility() == View.VISIBLE;
        }
    };

    private final LifecycleListener mLifecycleListener = new LifecycleAdapter() {
        @Override
        public final void onResume(ActivityProxy activityProxy) {
            // The pause lock is cleared on every resume, even when no bridge handler exists yet.
            PlayCardPresenter.this.mPauseLocked = false;
            if (PlayCardPresenter.this.mJsBridgeHandler == null) {
                return;
            }
            TachikomaPageConfig config = new TachikomaPageConfig();
            // A pending flag (set for non-download templates in onTemplateRequest) is consumed
            // once: task type 0 always sends status 1, and other types send 1 only if the shared
            // state is marked completed, otherwise 0.
            if (PlayCardState.getInstance().isPlayCardPending()) {
                PlayCardState.getInstance().setPlayCardPending(false);
                if (AdInfoHelper.getRewardTaskType(PlayCardPresenter.this.mAdInfo) == 0) {
                    config.status = 1;
                    PlayCardPresenter.this.mJsBridgeHandler.sendConfig(config);
                } else {
                    if (PlayCardState.getInstance().isPlayCardCompleted()) {
                        config.status = 1;
                        PlayCardPresenter.this.mJsBridgeHandler.sendConfig(config);
                    } else {
                        config.status = 0;
                        PlayCardPresenter.this.mJsBridgeHandler.sendConfig(config);
                    }
                }
            } else if (PlayCardState.getInstance().isPlayCardEnabled() && AdInfoHelper.getRewardTaskType(PlayCardPresenter.this.mAdInfo) == 1) {
                if (PlayCardState.getInstance().getPlayCardStatus() == 1) {
                    String appPackageName = AdInfoHelper.getAppPackageName(PlayCardPresenter.this.mAdInfo);
                    if (!AppUtils.isPackageInstalled(PlayCardPresenter.this.getContext(), appPackageName)) {
                        config.status = 0;
                        PlayCardPresenter.this.mJsBridgeHandler.sendConfig(config);
                    } else {
                        config.status = 2;
                        PlayCardState.getInstance().setPlayCardStatus(2);
                        PlayCardPresenter.this.mJsBridgeHandler.sendConfig(config);
                    }
                } else if (PlayCardState.getInstance().getPlayCardStatus() == 3) {
                    config.status = 1;
                    PlayCardState.getInstance().setPlayCardStatus(0);
                    PlayCardPresenter.this.mJsBridgeHandler.sendConfig(config);
                }
            }
        }

        @Override
        public final void onPause(ActivityProxy activityProxy) {
            super.onPause(activityProxy);
            // Set after the adapter's own handling so a later onWebClosed leaves the player paused
            // until the activity resumes.
            PlayCardPresenter.this.mPauseLocked = true;
        }
    };

    /**
     * Notifies the ad listener of reward verification if one is set, pauses the player, then
     * reports reward completion, in that order. The helper decides whether the steps run now or
     * 200 ms later on the UI thread.
     */
    private void performRewardVerify() {
        boolean needsDelay = PresenterUtils.needsDelayedVerify(this.rewardPresenter);
        LogManager.debug(StringCipher.decode(new byte[]{}, 255), new StringBuilder(StringDecoder.decode(new byte[]{}, 222)).append(needsDelay).toString());
        if (needsDelay) {
            // The delayed path repeats exactly the same three steps as the immediate path below.
            ThreadUtils.runOnUiThreadDelay(new Runnable() {
                @Override
                public final void run() {
                    if (PlayCardPresenter.this.rewardPresenter.adListener != null) {
                        PlayCardPresenter.this.rewardPresenter.adListener.onRewardVerify();
                    }
                    PlayCardPresenter.this.rewardPresenter.playerController.pause();
                    PlayCardPresenter.this.rewardPresenter.notifyRewardCompleted();
                }
            }, 200L);
        } else {
            if (this.rewardPresenter.adListener != null) {
                this.rewardPresenter.adListener.onRewardVerify();
            }
            this.rewardPresenter.playerController.pause();
            this.rewardPresenter.notifyRewardCompleted();
        }
    }

    /**
     * Called right after the dialog shows the card: the root view becomes visible, which also
     * makes the resume interceptor return true, and the player is paused if present.
     */
    private void showEndCard() {
        this.mRootView.setVisibility(View.VISIBLE);
        RewardPlayerController playerController = this.rewardPresenter.playerController;
        if (playerController != null) {
            playerController.pause();
        }
        this.mEndCardShown = true;
    }

    /**
     * Every JS call goes to the base handler unchanged; the instance is kept so status configs can
     * be sent to the page later.
     */
    private TkBridgeHandler createJsHandler() {
        return new TkBridgeHandler() {
            @Override
            public final void handleJsCall(String str, @NonNull JsCallback jsCallback) {
                super.handleJsCall(str, jsCallback);
            }
        };
    }

    @Override
    public final void onBind() {
        super.onBind();
        getContext();
        // When the screen check fails, binding stops before the dialog, ad info, delay or any
        // listener is set up.
        if (!ScreenUtils2.isScreenAvailable()) {
            return;
        }
        this.mPauseLocked = false;
        LogManager.debug(StringDecoder.decode(new byte[]{}, 90), StringDecoder.decode(new byte[]{}, 217));
        // The dialog is built once and reused; its dismiss listener re-evaluates the card status
        // much like onResume.
        if (this.mPlayCardDialog == null) {
            this.mPlayCardDialog = new WebCardDialog(this.rewardPresenter, -1L, getContext(), new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialogInterface) {
                    if (PlayCardPresenter.this.mJsBridgeHandler == null) {
                        return;
                    }
                    TachikomaPageConfig config = new TachikomaPageConfig();
                    if (PlayCardState.getInstance().isPlayCardPending()) {
                        PlayCardState.getInstance().setPlayCardPending(false);
                        if (AdInfoHelper.getRewardTaskType(PlayCardPresenter.this.mAdInfo) == 0) {
                            config.status = 1;
                            PlayCardPresenter.this.mJsBridgeHandler.sendConfig(config);
                        } else {
                            if (PlayCardState.getInstance().isPlayCardCompleted()) {
                                config.status = 1;
                                PlayCardPresenter.this.mJsBridgeHandler.sendConfig(config);
                            } else {
                                config.status = 0;
                                PlayCardPresenter.this.mJsBridgeHandler.sendConfig(config);
                            }
                        }
                    } else if (PlayCardState.getInstance().isPlayCardEnabled()) {
                        if (AdInfoHelper.getRewardTaskType(PlayCardPresenter.this.mAdInfo) == 1) {
                            if (PlayCardState.getInstance().getPlayCardStatus() == 1) {
                                if (!AppUtils.isPackageInstalled(PlayCardPresenter.this.getContext(), AdInfoHelper.getAppPackageName(PlayCardPresenter.this.mAdInfo))) {
                                    config.status = 0;
                                    PlayCardPresenter.this.mJsBridgeHandler.sendConfig(config);
                                }
                            } else if (PlayCardState.getInstance().getPlayCardStatus() == 3) {
                                config.status = 1;
                                PlayCardState.getInstance().setPlayCardStatus(0);
                                PlayCardPresenter.this.mJsBridgeHandler.sendConfig(config);
                            }
                        }
                    }
                }
            });
        }
        // Must be set before the media listener is registered, since every progress tick reads it.
        this.mAdInfo = AdTemplateHelper.getAdInfo(this.rewardPresenter.mAdTemplate);
        this.mPlayCardDelayMs = AdInfoHelper.getRewardTaskShowTime(this.mAdInfo) * 1000L;
        RewardPlayerController playerController = this.rewardPresenter.playerController;
        if (playerController != null) {
            playerController.addMediaPlayListener(this.mMediaPlayListener);
        }
        // Both registrations are removed again in onUnbind, keeping add and remove paired.
        this.rewardPresenter.addResumeInterceptor(this.mResumeInterceptor);
        this.rewardPresenter.mLifecycleListeners.add(this.mLifecycleListener);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        RewardPlayerController playerController = this.rewardPresenter.playerController;
        if (playerController != null) {
            playerController.removeMediaPlayListener(this.mMediaPlayListener);
        }
        this.rewardPresenter.removeResumeInterceptor(this.mResumeInterceptor);
        this.rewardPresenter.mLifecycleListeners.remove(this.mLifecycleListener);
        // Releasing the dialog and nulling the field lets the next onBind create a fresh one.
        if (this.mPlayCardDialog != null) {
            this.mPlayCardDialog.release();
            this.mPlayCardDialog = null;
        }
        this.mRootView.setVisibility(View.GONE);
        // Clearing the singleton keeps pending flags and statuses from one ad out of the next
        // binding.
        PlayCardState.getInstance().clear();
        this.mRewardTriggered = false;
        this.mEndCardShown = false;
        this.mPauseLocked = false;
    }

    @Override
    public final int getJsTaskViewId() {
        return R.id.ksad_js_task;
    }

    @Override
    public final String getTKReaderScene() {
        return StringCipher.decode(new byte[]{}, 88);
    }

    @Override
    public final TouchCoordsView getTouchCoordsView() {
        // Touch coordinates for the card are taken from the reward presenter's root container.
        return this.rewardPresenter.mRootContainer;
    }

    @Override
    public final String getTkTemplateId() {
        return AdExtHelper.getTemplateId(this.rewardPresenter.mAdTemplate);
    }

    @Override
    public final void onJsCallbackInvoked(JsCallbackData jsCallbackData) {
    }

    @Override
    public final void onPageLoaded(MuteHandler muteHandler) {
    }

    @Override
    public final void onTemplateRequest(@Nullable TemplateRequest templateRequest) {
        // The ad listener is reset on every template request, before the template check.
        this.rewardPresenter.adListener.reset();
        LogManager.debug(StringCipher.decode(new byte[]{}, 30), new StringBuilder(StringDecoder.decode(new byte[]{}, 79)).append(templateRequest.pageWidth).toString());
        // Only ads with a reward task template change the shared state. A page width of -1 clears
        // the pending flag and sets status 0. Download-type ads advance status: 2 becomes 3 and
        // anything else becomes 1. All other ads are marked pending so the next resume or dismiss
        // sends a status.
        if (AdInfoHelper.hasRewardTaskTemplate(this.mAdInfo)) {
            PlayCardState.getInstance().setPageWidth(templateRequest.pageWidth);
            if (templateRequest.pageWidth == -1) {
                PlayCardState.getInstance().setPlayCardPending(false);
                PlayCardState.getInstance().setPlayCardStatus(0);
            } else if (AdInfoHelper.isAppDownloadType(this.mAdInfo)) {
                // Example: a first request on a download ad sets status 1; if a resume then finds
                // the app installed it promotes to 2, a second request turns that into 3, and the
                // following resume sends 1 and resets the status to 0.
                if (PlayCardState.getInstance().getPlayCardStatus() != 2) {
                    PlayCardState.getInstance().setPlayCardStatus(1);
                } else {
                    PlayCardState.getInstance().setPlayCardStatus(3);
                }
            } else {
                PlayCardState.getInstance().setPlayCardPending(true);
            }
        }
    }

    @Override
    public final void onPageError(ToggleHandler toggleHandler) {
    }

    @Override
    public final void bindWebCallback(JsHandlerRegistry jsHandlerRegistry, JsBridgeContext jsBridgeContext) {
        // A new handler is built on each call and replaces the stored reference, so later status
        // configs go through the most recently registered one.
        this.mJsBridgeHandler = createJsHandler();
        jsHandlerRegistry.addHandler(this.mJsBridgeHandler);
    }

    @Override
    public final void onPageStart(MuteInfo muteInfo) {
    }

    @Override
    public final void onPageFinish(TKSkipInfo tKSkipInfo) {
    }

    @Override
    public final void onJsSizeRequest(JsSizeHandler.SizeInfo sizeParams) {
        // Screen size is converted from pixels to density-independent units, rounded to nearest:
        // 1080 px at density 2.75 gives 392.7, plus 0.5 gives 393.2, truncated to 393.
        float density = DisplayUtils.getDensity(getContext());
        sizeParams.width = (int) ((DeviceInfo.getScreenWidth(getContext()) / density) + 0.5f);
        sizeParams.height = (int) ((DeviceInfo.getScreenHeight(getContext()) / density) + 0.5f);
    }

    @Override
    public final void onWebClosed(WebCloseStatus webCloseStatus) {
        RewardPresenter rewardPresenter = this.rewardPresenter;
        int rewardVerified = 0;
        // A null close status counts as no successful interaction; the flag is stored on the
        // reward presenter.
        rewardPresenter.mInteractSuccess = webCloseStatus != null && webCloseStatus.interactSuccess;
        // Result 1 in the shared state, together with a successful interaction, triggers reward
        // verification.
        int playCardResult = PlayCardState.getInstance().getPlayCardResult();
        RewardPresenter rewardPresenter2 = this.rewardPresenter;
        RewardPlayerController playerController = rewardPresenter2.playerController;
        if (playerController != null) {
            // With no player controller, neither the interaction nor the reward is reported, and
            // only the root view is hidden.
            if (rewardPresenter2.mInteractSuccess) {
                playerController.onInteractSuccess();
                if (playCardResult == 1) {
                    performRewardVerify();
                    rewardVerified = 1;
                }
            }
            // Resume playback only if the card paused it and no reward was verified.
            if (this.mEndCardShown && !this.mPauseLocked && rewardVerified == 0) {
                this.rewardPresenter.playerController.resume();
            }
        }
        // The root view is hidden on every close, so the resume interceptor reports false
        // afterwards.
        this.mRootView.setVisibility(View.GONE);
    }

    @Override
    public final void onWebCardReady() {
    }

    @Override
    public final void onRenderFailed(TKRenderFailReason tKRenderFailReason) {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 5), StringCipher.decode(new byte[]{}, 103));
        // A render failure hides the card's root view but leaves the dialog, listeners and flags
        // as they are.
        this.mRootView.setVisibility(View.GONE);
    }

    @Override
    public final void onTemplateUpdated(AdTemplate adTemplate) {
    }

    private final VideoPlayStateListener mMediaPlayListener = new VideoPlayStateListener() {
        @Override
        public final void onMediaPlayProgress(long duration, long position) {
            super.onMediaPlayProgress(duration, position);
            // Example: with a 5000 ms delay, a threshold of 3 seconds (3000 ms) and a reward
            // duration of 30000 ms, the card is eligible while the position is above 5000 and
            // below 27000 ms.
            long rewardDuration = RewardPresenter.getRewardPlayDuration(duration, PlayCardPresenter.this.mAdInfo);
            long rewardTaskThresholdTime = AdInfoHelper.getRewardTaskThresholdTime(PlayCardPresenter.this.mAdInfo) * 1000L;
            // Show the card once the show time has passed and enough playback remains.
            if (position > PlayCardPresenter.this.mPlayCardDelayMs && rewardDuration - position > rewardTaskThresholdTime) {
                // Once the card has opened, every remaining tick in the window returns here.
                if (PlayCardPresenter.this.mRewardTriggered) {
                    return;
                }
                // Task type 1 skips the card if the advertised app is already installed, while
                // other types skip while the reward presenter blocks the card. Skipped ticks do
                // not set the guard, so the check runs again on each later tick inside the window.
                if (AdInfoHelper.getRewardTaskType(PlayCardPresenter.this.mAdInfo) == 1) {
                    String appPackageName = AdInfoHelper.getAppPackageName(PlayCardPresenter.this.mAdInfo);
                    if (AppUtils.isPackageInstalled(PlayCardPresenter.this.getContext(), appPackageName)) {
                        return;
                    }
                } else if (PlayCardPresenter.this.rewardPresenter.mPlayCardBlocked) {
                    return;
                }
                // The guard is set before the dialog opens, so the card is shown only once even if
                // showing it triggers further progress callbacks.
                PlayCardPresenter.this.mRewardTriggered = true;
                // showCard receives this presenter as its page bridge, so the card's template
                // request, size request and close events come back to the methods above.
                PlayCardPresenter.this.mPlayCardDialog.showCard(PlayCardPresenter.this.rewardPresenter.getActivity(), PlayCardPresenter.this.rewardPresenter.mAdResultData, PlayCardPresenter.this);
                PlayCardPresenter.this.showEndCard();
            }
        }
    };
}
