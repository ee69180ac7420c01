/*
 * Controls a playable (interactive) reward ad. startPlayback copies the total and half countdown
 * values from AdUtils into countdownTotal and countdownHalf. onCountdownTick and the two
 * remaining-time getters then compare those fields with getCurrentTime. AdConfig3 checks steer
 * most branches: isModeTwo turns on playable content, the joint end card, the close rules and
 * showing the end card at start, while isTypeThreeValid bypasses the countdown logic. Resume and
 * pause are forwarded to PlayableManager, and createRewardDialog pauses playback and leaves the
 * decision to a TipDialogController.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller2;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.BaseRewardController;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.PlayCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.RewardDialogBase;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.TipDialogController;
import com.bytedance.sdk.openadsdk.core.component.reward.endcard.layout.RewardJointEndCardFrameLayout;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.model.AdConfig3;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.FlagConfig;
import com.bytedance.sdk.openadsdk.core.playable.PlayableManager;
import com.bytedance.sdk.openadsdk.playback.AdCacheChecker;
import com.bytedance.sdk.openadsdk.res.ResourceUtils;
import com.strguard.text.util.StringDecoder;

import shield.runtime.text.cipher.core.TextCipher;

/**
 * 可试玩广告控制器
 */
public class PlayableRewardPresenter extends RewardBaseController {
    /**
     * Stays 0 until startPlayback runs; while it is 0, both remaining-time getters return 0.
     */
    public int countdownTotal = 0;
    /**
     * Point at which the secondary countdown text changes. When it is not below countdownTotal,
     * ticks show only the main countdown.
     */
    public int countdownHalf = 0;
    public boolean hasPlayedEndCard = false;

    public PlayableRewardPresenter(TTBaseVideoActivity activity, AdInfo4 model) {
        super(activity, model);
    }

    /**
     * Delegates entirely to AdUtils.isAdValid.
     */
    public static boolean isEndCardShown(AdInfo4 model) {
        return AdUtils.isAdValid(model);
    }

    @Override
    public View createEndCardView() {
        // In mode two the joint end card layout is assigned before the superclass call runs.
        if (AdConfig3.isModeTwo(adInfo)) {
            endCardLayout = new RewardJointEndCardFrameLayout(activity, adInfo);
        }
        return super.createEndCardView();
    }

    @Override
    public void onResume() {
        super.onResume();
        PlayableManager.getInstance().resume(adInfo);
    }

    @Override
    public int getRewardType() {
        return getRewardType(adInfo);
    }

    @Override
    public void onPause() {
        super.onPause();
        PlayableManager.getInstance().pause(adInfo);
    }

    @Override
    public boolean isRewardAvailable() {
        // Checks run in order: any pending count blocks the reward first. After that, mode two or
        // a nonzero resolved flag grants it. Otherwise the result depends on whether the playable
        // reports ready.
        if (getPendingCount() > 0) {
            return false;
        }
        if (AdConfig3.isModeTwo(adInfo)) {
            return true;
        }
        if (FlagConfig.resolveFlag(adInfo) != 0) {
            return true;
        }
        return rewardHelper.isPlayableReady();
    }

    @Override
    public boolean isCloseEnabled() {
        // Close requires both mode two and the model allowing close.
        return AdConfig3.isModeTwo(adInfo) && AdInfo4.isCloseAllowed(adInfo);
    }

    @Override
    public void onStop() {
        super.onStop();
        activity.pausePlayback();
    }

    /**
     * Applies overlay state by end card style. Style 0 shows the countdown, enables close and sets
     * mute from the model. Style 1 does the same, except close follows isCloseAllowed in mode two
     * and cacheability otherwise. Style 3 disables close and mute and sets both final overlay
     * flags. Any other style changes nothing.
     */
    public void showEndCardState() {
        int endCardStyle = adInfo.getEndCardStyle();
        if (endCardStyle != 0) {
            if (endCardStyle == 1) {
                pageLayout.setCountdownVisibility(View.VISIBLE);
                playbackOverlay.setMuteEnabled(adInfo.isMuteShown());
                if (AdConfig3.isModeTwo(adInfo)) {
                    playbackOverlay.setCloseEnabled(AdInfo4.isCloseAllowed(adInfo));
                    return;
                }
                playbackOverlay.setCloseEnabled(AdCacheChecker.isCacheable(adInfo));
                return;
            }
            if (endCardStyle == 3) {
                playbackOverlay.setCloseEnabled(false);
                playbackOverlay.setMuteEnabled(false);
                playbackOverlay.updateState(false, null, null, true, true);
            }
            return;
        }
        pageLayout.setCountdownVisibility(View.VISIBLE);
        playbackOverlay.setCloseEnabled(true);
        playbackOverlay.setMuteEnabled(adInfo.isMuteShown());
    }

    @Override
    public void startPlayback() {
        // Both countdown fields are filled before prepareCountdown and before any tick reads them.
        playbackOverlay.setStage(4);
        rewardHelper.initRewardHelper();
        activity.prepareRewardView();
        if (AdConfig3.isTypeThreeValid(adInfo)) {
            playbackOverlay.setMuteEnabled(true);
        }
        countdownTotal = AdUtils.getCountdownTotal(adInfo);
        countdownHalf = AdUtils.getCountdownHalf(adInfo);
        prepareCountdown();
        if (AdConfig3.isModeTwo(adInfo)) {
            activity.showEndCard();
        }
    }

    @Override
    public void onCountdownTick() {
        // When type three is valid, ticks change nothing, not even the play progress.
        if (AdConfig3.isTypeThreeValid(adInfo)) {
            return;
        }
        int currentTime = getCurrentTime();
        int diff = countdownTotal - currentTime;
        // Example with total 30 and half 15. At time 10 the overlay shows 20 plus a second text of
        // 5 and its suffix. At time 20 it shows 10 with a fixed text and the last flag true. At
        // time 30 or later the texts are cleared, both flags are true and onCountdownFinished is
        // called.
        if (currentTime < countdownTotal) {
            if (countdownHalf >= countdownTotal) {
                playbackOverlay.updateState(false, String.valueOf(diff), null, false, false);
            } else if (currentTime < countdownHalf) {
                playbackOverlay.updateState(false, String.valueOf(diff),
                    countdownHalf - currentTime + StringDecoder.decode(new byte[]{}, 58),
                    false, false);
            } else {
                playbackOverlay.updateState(false, String.valueOf(diff), TextCipher.decode(new byte[]{}, 88), false, true);
            }
        } else {
            playbackOverlay.updateState(false, null, null, true, true);
            if (!AdConfig3.isTypeThreeValid(adInfo)) {
                activity.onCountdownFinished();
            }
        }
        // Play progress is reset to 0 on every tick that passes the first check, in both branches.
        activity.setPlayProgress(0);
    }

    @Override
    public boolean isPlayableEnabled() {
        return AdConfig3.isModeTwo(adInfo);
    }

    @Override
    public void onSkipChanged(boolean enabled) {
        super.onSkipChanged(enabled);
    }

    /**
     * The reward threshold is countdownTotal × percent / 100, capped at 27 and truncated, minus
     * the current time, with a floor of 0. For example, total 30 with percent 80 at time 10 gives
     * 24 − 10 = 14. Total 60 with percent 100 is capped to 27.
     */
    @Override
    public int getRemainingSeconds() {
        if (AdConfig3.isTypeThreeValid(adInfo)) {
            return 0;
        }
        if (countdownTotal == 0) {
            return 0;
        }
        int percent = adInfo.getRewardPercent();
        return Math.max(0, (int) Math.min(countdownTotal * percent / 100.0f, 27.0f) - getCurrentTime());
    }

    /**
     * Same as getRemainingSeconds but without the percent scaling; the flag argument is ignored.
     */
    @Override
    public int getRemainingCountdown(boolean flag) {
        if (AdConfig3.isTypeThreeValid(adInfo)) {
            return 0;
        }
        if (countdownTotal == 0) {
            return 0;
        }
        return Math.max(0, (int) Math.min(countdownTotal, 27.0f) - getCurrentTime());
    }

    @Override
    public View createContentView() {
        return ResourceUtils.createPlayableCard(activity);
    }

    /**
     * Shows the overlay and hides the page close button. It then applies the end card state for
     * valid playable configs; otherwise it enables close and sets mute from the model.
     */
    @Override
    public void onDestroy() {
        playbackOverlay.setVisible(true);
        pageLayout.setCloseVisibility(View.GONE);
        if (AdConfig3.isValid(adInfo)) {
            showEndCardState();
        } else {
            playbackOverlay.setCloseEnabled(true);
            playbackOverlay.setMuteEnabled(adInfo.isMuteShown());
        }
    }

    /**
     * 6 for a valid playable config, otherwise 0.
     */
    public static int getRewardType(AdInfo4 model) {
        if (AdConfig3.isValid(model)) {
            return 6;
        }
        return 0;
    }

    @Override
    public RewardDialogBase.Result2 createRewardDialog(final PlayCallback callback) {
        // A blocked guard returns a result of false, 0 and an empty string without touching
        // playback.
        if (dialogGuard.isBlocked()) {
            return new RewardDialogBase.Result2(false, 0, "");
        }
        activity.resetPlayback();
        activity.pausePlayback();
        BaseRewardController controller = new TipDialogController(activity, adInfo);
        // The tip dialog is told whether the playable is ready and whether playback has completed.
        controller.setRewardReady(rewardHelper.isPlayableReady());
        controller.setPlaybackDone(isPlaybackComplete());
        return controller.execute(new PlayCallback() {
            @Override
            public void onAccept() {
                if (!(callback == null)) {
                    callback.onAccept();
                }
            }

            // Even with a null callback, dismissal always reports reward completion to the
            // activity.
            @Override
            public void onDismiss() {
                if (!(callback == null)) {
                    callback.onDismiss();
                }
                PlayableRewardPresenter.this.activity.onRewardCompleted();
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    /**
     * Skip and mute are always enabled for playable ads, while the end card flag is always false.
     */
    @Override
    public boolean isSkipEnabled() {
        return true;
    }

    @Override
    public boolean isMuteEnabled() {
        return true;
    }

    @Override
    public boolean isEndCardEnabled() {
        return false;
    }
}
