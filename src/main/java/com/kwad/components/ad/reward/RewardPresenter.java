package com.kwad.components.ad.reward;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.components.ad.reward.jshandler.RewardPlayerListener;
import com.kwad.components.ad.reward.listener.PlayEndPageListener;
import com.kwad.components.ad.reward.player.RewardPlayerController;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.RewardActionBarControl;
import com.kwad.components.ad.reward.task.status.TaskStatusManager;
import com.kwad.components.ad.reward.task2.RewardTaskGroup;
import com.kwad.components.core.action.task.AdTaskManager;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.components.core.lifecycle.callback.LifecycleListener;
import com.kwad.components.core.load.AdLoader;
import com.kwad.components.core.playable.PlayableController;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.function.ItemConsumer;
import com.kwad.sdk.mvp.AdTemplatePresenter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the parts of one reward video page share: the ad it plays, the play clock and how far it got,
 * the reward's state, the app's listener, and the outcome of the reward checks its page scripts report.
 * It is the page's root presenter; the page dismisses itself through {@link #finishPage()}.
 */
public class RewardPresenter extends AdTemplatePresenter {
    /** The anti-fraud check: 0 not asked, 2 passed, 3 judged fraudulent. */
    public int fraudStatus;
    public int fraudCode;

    public Context mContext;
    public AdBaseFrameLayout mRootContainer;
    public JSONObject mReportExtData;
    /** A reward video (true) or a full-screen video, which grants nothing (false). */
    public boolean rewardMode = true;
    /** Milliseconds of the video played, and of the page's play in all. */
    public long playDuration;
    public long totalPlayTime;
    public boolean rewardCompleted;
    public boolean skipped;
    public boolean playEndSkipped;
    public boolean hasPlayEndPage;
    public boolean closeDirectly;
    public boolean playableShown;
    public long closeButtonDelay;
    public int rewardStatus;
    public PlayableSource playableSource;
    /** The ad's playable page, when the page has one. */
    public PlayableController playableController;
    /** The page's action bar, by which its pendant places itself. */
    public final RewardActionBarControl actionBarControl = new RewardActionBarControl();
    /** The apk info area's task (seconds on the page), and the install card's tasks (install, open, time). */
    public TaskStatusManager taskStatusManager;
    public RewardTaskGroup rewardTaskGroup;
    /** The play-end page was handled (or taken over) by another part; the tail frame was left out. */
    public boolean mPlayEndHandled;
    public boolean mPlayEndIntercepted;
    public boolean mTailFrameSkipped;
    /** The scene the page's monitoring events name. */
    public String monitorScene;
    public final List<RewardPlayerListener> playerListeners = new CopyOnWriteArrayList<>();
    public RewardPlayerController playerController;
    public AdListener adListener;
    public Dialog mPage;
    /** The download of the ad's app, which the page's call buttons start. */
    public ApkDownloadHelper mApkDownloadHelper;
    public int mScreenOrientation;
    /** The ad the page plays, and when the page opened (ms). */
    public AdInfo adInfo;
    public long mPageEnterTime;
    /** A TK card draws the page (the full-screen card while its template renders). */
    public boolean tkRendering;
    /** What draws the page, and whether its TK template rendered. */
    public RewardRenderResult renderResult = RewardRenderResult.DEFAULT;
    public boolean tkRendered;
    /** The user asked to close the page. */
    public boolean closeRequested;
    /** The ads answer the page's ad came in. */
    public AdResultData mAdResultData;
    /** The play card's interaction succeeded; a play card may not show (another card holds the page). */
    public boolean mInteractSuccess;
    public boolean mPlayCardBlocked;
    /** Follow the page's activity as it resumes and pauses. */
    public final List<LifecycleListener> mLifecycleListeners = new CopyOnWriteArrayList<>();
    private final List<ResumeInterceptor> resumeInterceptors = new CopyOnWriteArrayList<>();
    /** The page's script bridges that follow what its own parts do (none of them is in the tree yet). */
    public final List<ActionListener> actionListeners = new CopyOnWriteArrayList<>();
    private final List<PlayEndPageListener> playEndPageListeners = new CopyOnWriteArrayList<>();
    private final List<AdLoader.LoadCallback> loadCallbacks = new CopyOnWriteArrayList<>();
    private boolean playFinished;
    private boolean playEndShown;
    private boolean dialogShowing;
    /** The play-end page's deep-task tip takes its other text. */
    public boolean useAlternateTaskText;
    /** The live end page counts down the time left to the reward. */
    public boolean rewardCountdownEnabled;

    /** The app's listener as the page tells it: the reward is granted once, and only while granting is on. */
    public static class AdListener {
        private final KsRewardVideoAd.RewardAdInteractionListener listener;
        private final RewardPresenter presenter;
        private boolean rewardVerifyEnabled = true;

        public AdListener(RewardPresenter presenter, KsRewardVideoAd.RewardAdInteractionListener listener) {
            this.presenter = presenter;
            this.listener = listener;
        }

        public void setRewardVerifyEnabled(boolean enabled) {
            rewardVerifyEnabled = enabled;
        }

        /** A new task template asks: granting is on again. */
        public void reset() {
            rewardVerifyEnabled = true;
        }

        public void onRewardVerify() {
            if (!rewardVerifyEnabled || presenter.mAdTemplate.mRewardVerifyCalled) {
                return;
            }
            presenter.mAdTemplate.mRewardVerifyCalled = true;
            AppContext.getInstance().notifyRewardVerify();
            if (listener != null) {
                listener.onRewardVerify();
            }
        }

        public void notifyAdClick() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        /** The video was left for its end at {@code playTime} ms: for the app, the video is over. */
        public void onVideoSkipToEnd(long playTime) {
            onVideoPlayEnd();
        }

        public void onVideoPlayEnd() {
            if (listener != null) {
                listener.onVideoPlayEnd();
            }
        }

        public void onVideoPlayStart() {
            if (listener != null) {
                listener.onVideoPlayStart();
            }
        }

        public void onVideoPlayError(int code, int extra) {
            if (listener != null) {
                listener.onVideoPlayError(code, extra);
            }
        }
    }

    /** A part that keeps the video paused when the page comes back (a play card on show). */
    public interface ResumeInterceptor {
        boolean interceptPlayCardResume();
    }

    public void addResumeInterceptor(ResumeInterceptor interceptor) {
        resumeInterceptors.add(interceptor);
    }

    public void removeResumeInterceptor(ResumeInterceptor interceptor) {
        resumeInterceptors.remove(interceptor);
    }

    /** The play time (ms) that earns the reward: the ad's reward time, or the whole video when it is shorter or unset. */
    public static long getRewardPlayDuration(long duration, AdInfo adInfo) {
        long rewardTime = AdInfoHelper.getRewardTimeMs(adInfo);
        return rewardTime > 0 && rewardTime < duration ? rewardTime : duration;
    }

    /** The reward is earned (a task other than the play time earned it). */
    public void notifyRewardCompleted() {
        rewardCompleted = true;
    }

    /** Hears the page's named actions, such as a button that shows. */
    public interface ActionListener {
        void onAction(String action);
    }

    /** Tells the page's script bridges that one of its parts did the named action. */
    public void notifyAction(String action) {
        for (ActionListener listener : actionListeners) {
            listener.onAction(action);
        }
    }

    public static void notifyListeners(List<?> listeners, ItemConsumer consumer) {
        for (Object listener : listeners) {
            consumer.accept(listener);
        }
    }

    /** An ad that asks for its landing page does not open its app when the video is left for its end. */
    public static boolean isAppOpenDisabled(AdInfo adInfo) {
        return AdInfoHelper.shouldShowLandingPage(adInfo);
    }

    /** Asks whether to leave the page: the holder's title, a continue and a close button. */
    public static void showDialog(final RewardPresenter presenter, RewardDialogHelper.RewardDialogHolder holder,
                                  final RewardDialogHelper.RewardDialogCallback2 callback) {
        AlertDialog dialog = new AlertDialog.Builder(presenter.mContext)
                .setMessage(holder.title)
                .setPositiveButton(holder.firstText, (d, which) -> callback.onContinueClick())
                .setNegativeButton(holder.secondText, (d, which) -> callback.onDialogClose(false))
                .setOnCancelListener(d -> callback.onContinueClick())
                .create();
        dialog.show();
        callback.onDialogShow();
    }

    public void setRenderResult(RewardRenderResult result) {
        renderResult = result;
    }

    public void setCloseRequested(boolean requested) {
        closeRequested = requested;
    }

    /** A dialog shows over the page: the video waits. */
    public void onPageShow() {
        if (playerController != null) {
            playerController.pause();
        }
    }

    /** The dialog over the page went: the video goes on. */
    public void onPageDismiss() {
        if (playerController != null) {
            playerController.resume();
        }
    }

    /** The page's TK template failed: the page's own parts draw it, the video in its play layout. */
    public static void switchToDefaultRender(Context context, RewardPresenter presenter, FrameLayout playLayout) {
        presenter.tkRendering = false;
        presenter.setRenderResult(RewardRenderResult.DEFAULT);
        if (playLayout != null) {
            playLayout.setVisibility(View.VISIBLE);
        }
    }

    public boolean isPlayFinished() {
        return playFinished;
    }

    /** The video played to its end. */
    public void onPlayCompleted() {
        playFinished = true;
        rewardCompleted = true;
        if (adListener != null) {
            adListener.onVideoPlayEnd();
        }
    }

    /** Once the reward is granted, its status is not reset to none. */
    public boolean shouldKeepStatus() {
        return mAdTemplate.mRewardVerifyCalled;
    }

    public void setRewardStatus(int status) {
        rewardStatus = status;
    }

    public void setDialogShowing(boolean showing) {
        dialogShowing = showing;
    }

    /** While a dialog covers the page, the play clock does not count. */
    public boolean isDialogCovering() {
        return dialogShowing;
    }

    /** The ad pays an extra reward for a click on it (its deep task). */
    public static boolean isDeepTaskAvailable(AdTemplate adTemplate) {
        return AdInfoHelper.isExtraClickReward(AdTemplateHelper.getAdInfo(adTemplate));
    }

    /** The play-end page shows the reward icon when the ad's end top bar has one. */
    public boolean isRewardIconEnabled() {
        return !TextUtils.isEmpty(AdTemplateHelper.getAdInfo(mAdTemplate).adStyleInfo.playEndInfo.endTopToolBarInfo.rewardIconUrl);
    }

    /** The tail frame tells the reward of an ad that grants one after a watch time. */
    public static boolean shouldNotifyRewardVerified(AdTemplate adTemplate) {
        return AdInfoHelper.getRewardTimeMs(AdTemplateHelper.getAdInfo(adTemplate)) > 0;
    }

    /** The tail frame shows at the video's end unless the playable page is up. */
    public boolean shouldShowTailFrame() {
        return !playableShown;
    }

    /** An app-download ad shows its app's info area and card. */
    public static boolean isApkInfoEnabled(AdTemplate adTemplate) {
        return AdInfoHelper.isAppDownloadType(AdTemplateHelper.getAdInfo(adTemplate));
    }

    /** An app-download ad's reward can come from installing and opening its app. */
    public static boolean isRewardEnabled(AdTemplate adTemplate) {
        return isApkInfoEnabled(adTemplate);
    }

    /** The ad's reward was verified: the card's install prompt may start. */
    public static boolean isRewardVerifyEnabled(AdTemplate adTemplate) {
        return adTemplate.mRewardVerifyCalled;
    }

    /** Reports an event of the page's cards (the card's element and its state) as a click of the ad. */
    public void reportEvent(int clickScene, Context context, int elementType, int status) {
        AdLogReporter.reportAdClick(mAdTemplate, new AdLogParamsBuilder().setElementType(elementType), mReportExtData);
    }

    /** The action bar is the page script's (a TK template's) when TK rendering is on. */
    public boolean isJsActionBar() {
        return AppConfigManager.isTkRenderEnabled();
    }

    public void setPlayableSource(PlayableSource source) {
        playableSource = source;
    }

    public void setPlayableShowing(boolean showing) {
        playableShown = showing;
    }

    public PlayableSource getPlayableSource() {
        return playableSource;
    }

    /**
     * A click on the page: the click is reported, and the ad's target opened (its app's download for an
     * app-download ad).
     */
    public void reportClick(int clickScene, Context context, int elementType, int clickType) {
        performAdClick(clickScene, context, elementType, clickType, 0, false, null);
    }

    /** {@link #reportClick} with the click's own log params ({@code areaType} is not read here). */
    public void performAdClick(int clickScene, Context context, int elementType, int clickType, int areaType,
                               boolean fromJs, AdLogParamsBuilder logParams) {
        AdTaskManager.start(new AdTaskManager.AdInfoHolder(context).setAdTemplate(mAdTemplate).setNeedReport(true)
                .setApkDownloadHelper(mApkDownloadHelper).setClickScene(clickScene).setFromJs(fromJs)
                .setLogParams(logParams)
                .setClickListener(() -> {
                    if (adListener != null && adListener.listener != null) {
                        adListener.listener.onAdClicked();
                    }
                }));
    }

    /** The page's parts that wait for the aggregation ads its scene loads. */
    public List<AdLoader.LoadCallback> getLoadCallbacks() {
        return loadCallbacks;
    }

    public void addPlayEndPageListener(PlayEndPageListener listener) {
        playEndPageListeners.add(listener);
    }

    public void removePlayEndPageListener(PlayEndPageListener listener) {
        playEndPageListeners.remove(listener);
    }

    /** Shows the play-end page once: its listeners are told in the order of their priority. */
    public void showPlayEndPage() {
        if (playEndShown) {
            return;
        }
        playEndShown = true;
        List<PlayEndPageListener> sorted = new ArrayList<>(playEndPageListeners);
        Collections.sort(sorted);
        for (PlayEndPageListener listener : sorted) {
            listener.onPlayEndPageShow();
        }
    }

    /** The video is to be left for its end: the clock stops where it is. */
    public void prepareSkipToEnd() {
        if (playerController != null) {
            playerController.pause();
        }
    }

    /**
     * The page's script (on the page at {@code pageUrl}) left the video for its end: the play stops, the app
     * hears the video is over, the play-end page shows and the player is released.
     */
    public void skipToEndAndRelease(String pageUrl) {
        prepareSkipToEnd();
        if (adListener != null) {
            adListener.onVideoSkipToEnd(playDuration);
        }
        showPlayEndPage();
        release();
    }

    public void onPlayStop() {
        if (playerController != null) {
            playerController.pause();
        }
    }

    public void release() {
        if (playerController != null) {
            playerController.release();
        }
    }

    public void finishPage() {
        if (mPage != null && mPage.isShowing()) {
            mPage.dismiss();
        }
    }
}
