/*
 * Static helpers that decide how a reward video page ends when a close or skip is requested, and
 * that try to open the advertised app after a skip. dispatchRewardState and handleRewardResult
 * read the presenter's mode, play times and template flags. They then finish the page, call
 * onRewardVerify on the ad listener, show a confirm dialog, or skip playback and launch the next
 * page. Skipping notifies the presenter's player listeners before the player controller jumps to
 * the end or is released. openAppOrDownload is throttled through one shared static timestamp and
 * tries a deep link, then a market page, then a direct app launch, counting each success.
 */
package com.kwad.components.ad.reward.presenter;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.components.ad.reward.RewardDialogHelper;
import com.kwad.components.ad.reward.RewardPageLauncher;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.config.AdConfigHelper;
import com.kwad.components.ad.reward.jshandler.RewardPlayerListener;
import com.kwad.components.ad.reward.market.RewardDownloadHelper;
import com.kwad.components.ad.reward.player.RewardPlayerController;
import com.kwad.components.ad.reward.helper.RewardLogHelper;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.download.deeplink.DeepLinkOpener;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.functions.ItemConsumer;
import com.kwad.sdk.utils.ApkInstallUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;
import com.protect.strings.codec.StringDecoder;

import shield.runtime.text.cipher.core.TextCipher;

import org.json.JSONObject;

/**
 * The only shared state is lastClickTime; every other value is read from the presenter passed into
 * each method.
 */
public final class RewardActions {

    // Click throttling
    private static long lastClickTime;

    /**
     * True when the template's quick-close check passes, with the ad info's quick-close config as
     * its second argument. Both dispatch methods skip their reward branch when this is true.
     */
    public static boolean isLandingPageBlocked(AdTemplate adTemplate) {
        return AdTemplateHelper.isQuickCloseEnabled(adTemplate, AdConfigHelper.isQuickClose(AdTemplateHelper.getAdInfo(adTemplate)));
    }

    public static boolean isFeedTemplate(AdTemplate adTemplate) {
        return AdTemplateHelper.isFeedStyle(adTemplate);
    }

    /**
     * Decided only by the ad info's reward skip confirmation setting. A true result lets the
     * dispatch methods show a confirm dialog instead of closing at once.
     */
    private static boolean isPlayableAd(AdTemplate adTemplate) {
        return AdInfoHelper.hasRewardSkipConfirm(AdTemplateHelper.getAdInfo(adTemplate));
    }

    /* ==================== Reward state dispatch ==================== */

    // Dispatch reward state by active condition
    public static void dispatchRewardState(final RewardPresenter rewardPresenter, boolean allowClose) {
        // The adInfo read here is also used inside the dialog callback below, so it must stay
        // effectively final.
        AdTemplate adTemplate = rewardPresenter.mAdTemplate;
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        // Outside reward mode no reward is verified, and the close is handled as the end of play.
        if (!rewardPresenter.rewardMode) {
            onPlayEnded(rewardPresenter);
            return;
        }

        // Logged before any branch, so every reward-mode close records its play and total seconds.
        reportPlayProgress(rewardPresenter);
        // This matters only when the reward branch below is not taken, that is, before the reward
        // time is reached.
        final boolean canShowDialog = !rewardPresenter.isPlayFinished() && isPlayableAd(rewardPresenter.mAdTemplate);

        // The reward branch needs neither the quick-close check nor the feed style to apply, and
        // play time at or past the reward time. For example, 30000 ms played against a 30000 ms
        // threshold qualifies.
        if (!isLandingPageBlocked(adTemplate) && !isFeedTemplate(adTemplate)
                && rewardPresenter.totalPlayTime >= AdInfoHelper.getRewardTimeMs(adInfo)) {
            // closeDirectly ends the page without verifying the reward or skipping the video.
            if (rewardPresenter.closeDirectly) {
                rewardPresenter.finishPage();
                return;
            }
            if (!rewardPresenter.rewardCompleted && rewardPresenter.totalPlayTime < AdInfoHelper.getRewardTimeMs(adInfo)) {
                if (allowClose) {
                    rewardPresenter.finishPage();
                }
                return;
            }
            // setRewardStatus gets 2 when rewardCompleted is already set and 1 otherwise. Either
            // way onRewardVerify follows.
            if (rewardPresenter.rewardCompleted) {
                rewardPresenter.setRewardStatus(2);
            } else {
                rewardPresenter.setRewardStatus(1);
            }
            triggerRewardVerify(rewardPresenter);
            // With the end card enabled, the page is closed on the UI thread. Otherwise playback
            // skips to its end and the next page is launched.
            if (AdInfoHelper.isRewardEndCardEnabled(adInfo)) {
                finishOnUiThread(rewardPresenter);
                return;
            }
            continueRewardFlow(rewardPresenter);
            RewardPageLauncher.launch(rewardPresenter);
            return;
        }

        // Before the reward time, an ad with skip confirmation that has not finished playing gets
        // a confirm dialog. The close handler picks quick close, the end-card finish, or skip and
        // launch, in that order of checks.
        if (canShowDialog) {
            showInteractionAd(rewardPresenter, new RewardDialogHelper.RewardDialogCallback2() {
                @Override
                public final void onDialogClose(boolean success) {
                    super.onDialogClose(success);
                    if (AdConfigHelper.isQuickClose(adInfo)) {
                        rewardPresenter.finishPage();
                    } else if (AdInfoHelper.isRewardEndCardEnabled(adInfo)) {
                        finishPlayback(rewardPresenter);
                    } else {
                        continueRewardFlow(rewardPresenter);
                        RewardPageLauncher.launch(rewardPresenter);
                    }
                }
            });
            return;
        }

        // Fallback when the reward time is not reached and no dialog applies. It makes the same
        // end-card choice as the reward branch, but without a verify call.
        if (AdInfoHelper.isRewardEndCardEnabled(adInfo)) {
            finishOnUiThread(rewardPresenter);
            return;
        }
        continueRewardFlow(rewardPresenter);
        RewardPageLauncher.launch(rewardPresenter);
    }

    public static void finishPlayback(RewardPresenter rewardPresenter) {
        finishOnUiThread(rewardPresenter);
    }

    /**
     * Skips playback to its end without setting the skipped flag. The delayed path in
     * continueRewardFlow calls it after that flag is already set.
     */
    public static void releasePlayback(RewardPresenter rewardPresenter) {
        skipToEndAndRelease(rewardPresenter);
    }

    /**
     * This only turns off reward verification on the ad listener.
     */
    public static void hideSkipButton(final RewardPresenter rewardPresenter) {
        disableRewardVerify(rewardPresenter);
    }

    /**
     * Play-ended path for non-reward mode. An end card finishes the page, a play end page
     * continues the skip flow, and otherwise the video is released and an app open is attempted.
     */
    private static void onPlayEnded(final RewardPresenter rewardPresenter) {
        AdInfo info = AdTemplateHelper.getAdInfo(rewardPresenter.mAdTemplate);
        if (AdInfoHelper.isFullScreenEndCardEnabled(info)) {
            finishOnUiThread(rewardPresenter);
            return;
        }

        if (rewardPresenter.hasPlayEndPage) {
            continueRewardFlow(rewardPresenter);
            return;
        }

        // The skipped flag is read by handleRewardResult, where it suppresses the confirm dialog.
        rewardPresenter.skipped = true;
        RewardPresenter.notifyListeners(rewardPresenter.playerListeners, new ItemConsumer() {
            private void onSkipToEnd(RewardPlayerListener rewardPlayerListener) {
                rewardPlayerListener.onSkipToEnd();
            }

            @Override
            public final void accept(Object obj) {
                onSkipToEnd((RewardPlayerListener) obj);
            }
        });
        // Reports zero elapsed time to the ad listener, whereas finishOnUiThread passes
        // totalPlayTime.
        rewardPresenter.adListener.onVideoSkipToEnd(0L);
        AdLogReporter.reportSkipToEnd(rewardPresenter.mAdTemplate, rewardPresenter.mReportExtData);
        // The player is released rather than skipped to the end, and play is stopped, before
        // openAppOrDownload runs.
        RewardPlayerController playerController = rewardPresenter.playerController;
        if (playerController != null) {
            playerController.release();
        }
        rewardPresenter.onPlayStop();
        openAppOrDownload(rewardPresenter);
    }

    /**
     * Posted to the UI thread, where the steps run in order: prepare the skip, notify the ad
     * listener with total play time, release, then finish the page.
     */
    private static void finishOnUiThread(final RewardPresenter rewardPresenter) {
        ThreadUtils.runOnUiThread(new Task() {
            @Override
            public final void doTask() {
                rewardPresenter.prepareSkipToEnd();
                RewardPresenter presenter = rewardPresenter;
                presenter.adListener.onVideoSkipToEnd(presenter.totalPlayTime);
                rewardPresenter.release();
                rewardPresenter.finishPage();
            }
        });
    }

    private static void reportPlayProgress(RewardPresenter rewardPresenter) {
        // Milliseconds become whole seconds by integer division, so 45999 ms becomes 45 and zero
        // stays zero.
        int playSecond = rewardPresenter.playDuration == 0 ? 0 : (int) (rewardPresenter.playDuration / 1000);
        int totalSecond = rewardPresenter.totalPlayTime == 0 ? 0 : (int) (rewardPresenter.totalPlayTime / 1000);
        AdLogParamsBuilder logParams = new AdLogParamsBuilder().setActionType(69).setPlayDuration(playSecond).setTotalPlayTime(totalSecond);
        AdLogReporter.reportAction(rewardPresenter.mAdTemplate, rewardPresenter.mReportExtData, logParams);
    }

    /**
     * Sets skipped and prepares the presenter first. Playback then skips either 200 ms later on
     * the UI thread or at once, as RewardEndHelper decides.
     */
    public static void continueRewardFlow(final RewardPresenter rewardPresenter) {
        rewardPresenter.skipped = true;
        rewardPresenter.prepareSkipToEnd();
        if (RewardEndHelper.shouldDelaySkip(rewardPresenter)) {
            ThreadUtils.runOnUiThreadDelay(new Runnable() {
                @Override
                public final void run() {
                    releasePlayback(rewardPresenter);
                }
            }, 200L);
        } else {
            skipToEndAndRelease(rewardPresenter);
        }
    }

    /**
     * Player listeners hear onSkipToEnd before the controller jumps. A null controller only drops
     * the jump.
     */
    private static void skipToEndAndRelease(RewardPresenter rewardPresenter) {
        RewardPresenter.notifyListeners(rewardPresenter.playerListeners, new ItemConsumer() {
            private void onSkipToEnd(RewardPlayerListener rewardPlayerListener) {
                rewardPlayerListener.onSkipToEnd();
            }

            @Override
            public final void accept(Object obj) {
                onSkipToEnd((RewardPlayerListener) obj);
            }
        });
        RewardPlayerController playerController = rewardPresenter.playerController;
        if (playerController != null) {
            playerController.skipToEnd();
        }
    }

    /**
     * Turns off reward verification before closing the page, as the non-reward paths of
     * handleRewardResult also do.
     */
    public static void completeAndFinish(final RewardPresenter rewardPresenter) {
        disableRewardVerify(rewardPresenter);
        rewardPresenter.finishPage();
    }

    /* ==================== App open / download ==================== */

    public static void openAppOrDownload(RewardPresenter presenter) {
        // This tag is reused for every log line in this method and is passed to both guard checks.
        String tag = TextCipher.decrypt(new byte[]{}, 70);
        LogManager.d(tag, StringDecoder.decode(new byte[]{}, 222));
        // elapsedRealtime does not follow wall-clock changes. A call at 1000 ms after an accepted
        // one at 800 ms is 200 ms apart, under 300, so it returns early.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 300L) {
            LogManager.d(tag, TextCipher.decrypt(new byte[]{}, 24));
            return;
        }
        // Stored before the guards, so a call the guards later stop still counts toward throttling
        // the next one.
        lastClickTime = now;

        final AdTemplate adTemplate = presenter.mAdTemplate;
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);

        // A true result ends the attempt: market opening is off, the market URL is empty, the
        // limit is zero or less, or the limit is already reached.
        if (canShowReward(adInfo, tag)) {
            return;
        }

        Context context = presenter.mContext;

        // Further stop conditions, checked only after the market checks pass.
        if (shouldBlockReward(tag, adTemplate, adInfo)) {
            return;
        }

        AdLogParamsBuilder logParams = new AdLogParamsBuilder().setElementType(182).setSourceType(8);
        // The deep link is tried first. Only a return value of 1 counts as launched.
        boolean oaidLaunched = DeepLinkOpener.launchSilently(context, AdInfoHelper.getDeeplinkUrl(adInfo)) == 1;
        LogManager.i(tag, TextCipher.decrypt(new byte[]{}, 196) + oaidLaunched);

        // A launched deep link is logged and counted, and neither the market nor the app launch is
        // tried.
        if (oaidLaunched) {
            RewardLogHelper.report(adTemplate, TextCipher.decrypt(new byte[]{}, 21), StringDecoder.decode(new byte[]{}, 25), logParams, null);
            RewardDownloadHelper.increaseOpenCount(context);
            return;
        }

        String marketUrl = AdInfoHelper.getMarketUrl(adInfo);
        LogManager.i(tag, StringDecoder.decode(new byte[]{}, 38) + marketUrl);

        // The market page is tried before a direct app launch. Each success reports an app open,
        // with 1 for market and 0 for app, and adds one to the open count checked against the
        // limit.
        if (ApkInstallUtils.launchMarket(context, marketUrl, adTemplate)) {
            RewardLogHelper.report(adTemplate, StringDecoder.decode(new byte[]{}, 82), TextCipher.decrypt(new byte[]{}, 121), logParams, null);
            AdLogReporter.reportAppOpen(adTemplate, 1, 8);
            RewardDownloadHelper.increaseOpenCount(context);
        } else if (ApkInstallUtils.launchApp(context, adTemplate)) {
            RewardLogHelper.report(adTemplate, TextCipher.decrypt(new byte[]{}, 245), StringDecoder.decode(new byte[]{}, 177), logParams, null);
            AdLogReporter.reportAppOpen(adTemplate, 0, 8);
            RewardDownloadHelper.increaseOpenCount(context);
        } else {
            LogManager.i(tag, StringDecoder.decode(new byte[]{}, 129));
        }
    }

    /* ==================== Reward verify / dialog ==================== */

    public static void handleRewardResult(final RewardPresenter rewardPresenter) {
        // Unlike dispatchRewardState, this never skips playback or launches a page. Every path
        // ends in finishPage, either directly or when the dialog closes.
        final AdTemplate adTemplate = rewardPresenter.mAdTemplate;
        final AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);

        if (!rewardPresenter.rewardMode) {
            disableRewardVerify(rewardPresenter);
            rewardPresenter.finishPage();
            return;
        }

        if (!isLandingPageBlocked(adTemplate) && !isFeedTemplate(adTemplate)) {
            long rewardTime = AdInfoHelper.getRewardTimeMs(adInfo);
            // Verification fires if the reward was already completed or play time reached the
            // threshold. For example, 12000 ms against 15000 ms with rewardCompleted false does
            // not verify. Verification is then disabled either way before closing.
            boolean triggerVerify = rewardPresenter.rewardCompleted || rewardPresenter.totalPlayTime >= rewardTime;
            if (triggerVerify) {
                triggerRewardVerify(rewardPresenter);
            }
            disableRewardVerify(rewardPresenter);
            rewardPresenter.finishPage();
        } else {
            reportPlayProgress(rewardPresenter);
            // Unlike dispatchRewardState, an earlier skip suppresses the dialog here.
            boolean showDialog = !rewardPresenter.isPlayFinished() && isPlayableAd(rewardPresenter.mAdTemplate) && !rewardPresenter.skipped;
            if (showDialog) {
                showRewardDialog(rewardPresenter);
            } else {
                disableRewardVerify(rewardPresenter);
                rewardPresenter.finishPage();
            }
        }
    }

    /**
     * This dialog has no tips text. Its callbacks keep the presenter's dialog flag in step and
     * report the show, the continue and an unsuccessful close.
     */
    private static void showRewardDialog(final RewardPresenter rewardPresenter) {
        final AdTemplate adTemplate = rewardPresenter.mAdTemplate;
        RewardPresenter.showDialog(rewardPresenter, RewardDialogHelper.createDialogHolder(rewardPresenter, null), new RewardDialogHelper.RewardDialogCallback2() {
            @Override
            public final void onContinueClick() {
                rewardPresenter.setDialogShowing(false);
                AdLogReporter.reportElementClick(adTemplate, 150);
            }

            @Override
            public final void onDialogClose(boolean success) {
                rewardPresenter.setDialogShowing(false);
                // An unsuccessful close is also reported as element 151. Both close outcomes
                // disable verification and finish the page.
                if (!success) {
                    AdLogReporter.reportElementClick(adTemplate, 151);
                }
                hideSkipButton(rewardPresenter);
                rewardPresenter.finishPage();
            }

            @Override
            public final void onDialogShow() {
                rewardPresenter.setDialogShowing(true);
                AdLogReporter.reportElementShow(adTemplate, 149, rewardPresenter.mReportExtData);
            }
        });
    }

    private static void disableRewardVerify(RewardPresenter rewardPresenter) {
        rewardPresenter.adListener.setRewardVerifyEnabled(false);
    }

    private static void triggerRewardVerify(RewardPresenter rewardPresenter) {
        rewardPresenter.adListener.onRewardVerify();
    }

    /**
     * After logging a reason, returns true when the ad is playable, is not an app download, passes
     * the quick-close check, or has app opening disabled. The checks run in that order and the
     * first match wins.
     */
    private static boolean shouldBlockReward(String tag, AdTemplate adTemplate, AdInfo adInfo) {
        if (AdInfoHelper.isPlayableEnabled(adInfo)) {
            LogManager.i(tag, StringDecoder.decode(new byte[]{}, 245));
            return true;
        }
        if (!AdInfoHelper.isAppDownloadType(adInfo)) {
            LogManager.i(tag, StringDecoder.decode(new byte[]{}, 20));
            return true;
        }
        if (AdTemplateHelper.isQuickCloseEnabled(adTemplate, AdConfigHelper.isQuickClose(adInfo))) {
            LogManager.i(tag, StringDecoder.decode(new byte[]{}, 49));
            return true;
        }
        if (RewardPresenter.isAppOpenDisabled(adInfo)) {
            LogManager.i(tag, TextCipher.decrypt(new byte[]{}, 47));
            return true;
        }
        return false;
    }

    /**
     * A true result means openAppOrDownload must stop, so true is the early-exit case.
     */
    private static boolean canShowReward(AdInfo adInfo, String tag) {
        if (!AdConfigHelper.isMarketOpenEnabled()) {
            LogManager.e(tag, StringDecoder.decode(new byte[]{}, 92));
            return true;
        }
        if (TextUtils.isEmpty(AdInfoHelper.getMarketUrl(adInfo))) {
            return true;
        }
        // The limit comes from config, and zero or less blocks opening entirely. Otherwise the
        // stored open count must stay below it; a limit of 3 with 3 opens returns true.
        int downloadCount = AdConfigHelper.getMarketOpenLimit();
        LogManager.d(tag, StringDecoder.decode(new byte[]{}, 239) + downloadCount);
        if (downloadCount <= 0) {
            return true;
        }
        return RewardDownloadHelper.getOpenCount() >= downloadCount;
    }

    /* ==================== Interaction Dialog ==================== */

    private static void showInteractionAd(final RewardPresenter rewardPresenter, @NonNull RewardDialogHelper.RewardDialogCallback2 callback) {
        // Builds the confirm dialog shown before the reward time. The player is paused while the
        // dialog shows, and the close result is forwarded to the caller's callback.
        final AdTemplate adTemplate = rewardPresenter.mAdTemplate;
        final AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        final JSONObject reportExtData = rewardPresenter.mReportExtData;
        String defaultTips = StringDecoder.decode(new byte[]{}, 77);

        // The tips text changes only when the reward time is positive and the video duration
        // exceeds it. In that case the reward time is placed between two fixed text pieces;
        // otherwise the default text stays.
        long rewardTime = AdInfoHelper.getRewardTime(adInfo);
        String exceedTips = defaultTips;
        if (rewardTime > 0) {
            if (AdInfoHelper.getVideoDuration(adInfo) > rewardTime) {
                exceedTips = StringDecoder.decode(new byte[]{}, 89) + rewardTime + StringDecoder.decode(new byte[]{}, 161);
            }
        }
        final RewardDialogHelper.RewardDialogHolder dialogHolder = RewardDialogHelper.createDialogHolder(rewardPresenter, exceedTips);
        final RewardDialogHelper.RewardDialogCallback2 rewardDialogCallback2 = callback;
        RewardPresenter.showDialog(rewardPresenter, dialogHolder, new RewardDialogHelper.RewardDialogCallback2() {
            @Override
            public final void onItemClick(int itemId, int clickType) {
                super.onItemClick(itemId, clickType);
                // Item clicks go to the presenter with 1 as the first argument, plus the dialog's
                // item id and click type.
                rewardPresenter.reportClick(1, rewardPresenter.mContext, itemId, clickType);
            }

            @Override
            public final void onActionClick() {
                super.onActionClick();
                AdLogReporter.reportElementClick(adTemplate, 150);
                rewardPresenter.reportClick(1, rewardPresenter.mContext, 156, 1);
            }

            @Override
            public final void onDialogHide() {
                super.onDialogHide();
                rewardPresenter.setDialogShowing(false);
            }

            @Override
            public final void onContinueClick() {
                // Continuing resumes the player that onDialogShow paused.
                rewardPresenter.setDialogShowing(false);
                RewardPlayerController playerController = rewardPresenter.playerController;
                if (playerController != null) {
                    playerController.resume();
                }
                int style = dialogHolder.getStyle();
                // Styles 1, 2, 5 and 8 report continue as element click 150. Any other style
                // reports a dialog close instead.
                if (style == 1 || style == 2 || style == 5 || style == 8) {
                    AdLogReporter.reportElementClick(adTemplate, 150);
                } else {
                    AdLogReporter.reportDialogClose(adTemplate, reportExtData);
                }
            }

            @Override
            public final void onDialogClose(boolean success) {
                rewardPresenter.setDialogShowing(false);
                if (!success) {
                    AdLogReporter.reportElementClick(adTemplate, 151);
                }
                // The caller's callback decides what follows the close, as set up in
                // dispatchRewardState.
                if (rewardDialogCallback2 != null) {
                    rewardDialogCallback2.onDialogClose(success);
                }
            }

            @Override
            public final void onDialogShow() {
                RewardPlayerController playerController = rewardPresenter.playerController;
                if (playerController != null) {
                    playerController.pause();
                }
                rewardPresenter.setDialogShowing(true);
                // Style 0 reports a dialog show, and every other style reports element show 149.
                if (dialogHolder.getStyle() == 0) {
                    AdLogReporter.reportDialogShow(adTemplate, reportExtData);
                } else {
                    AdLogReporter.reportElementShow(adTemplate, 149, reportExtData);
                }
            }
        });
    }
}
