/*
 * Controls a standard video reward ad. When preload is enabled for the model, onCountdownTick adds
 * updates on top of the superclass tick: the overlay text, the shared CountdownState.remaining
 * and, for ad type 7, the timer view. It switches to the finished state once the current time
 * passes the total or ended is set. createContentView picks one of six content views from
 * sessionType (2 or other) and the layout type (3, 33 or other). The timer view decides when close
 * is allowed while it is active.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller2;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.PageLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.VideoRewardLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.playback.PlaybackOverlay;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdSettings;
import com.bytedance.sdk.openadsdk.core.state.CountdownState;
import com.bytedance.sdk.openadsdk.playback.AdCacheChecker;
import com.bytedance.sdk.openadsdk.res.ResourceUtils;
import com.strguard.text.util.StringDecoder;

import shield.runtime.text.cipher.core.TextCipher;

/**
 * 常规视频激励广告控制器
 */
public class VideoRewardPresenter extends RewardBaseController {
    public VideoRewardPresenter(TTBaseVideoActivity activity, AdInfo4 model) {
        super(activity, model);
    }

    @Override
    public int getRewardType() {
        return getRewardType(adInfo);
    }

    @Override
    public boolean isCloseEnabled() {
        // While the timer view is active, close is allowed only after it finishes; otherwise it is
        // always allowed.
        if (timerView.isActive()) {
            return timerView.isFinished();
        }
        return true;
    }

    @Override
    public void onCountdownTick() {
        // The superclass tick always runs; the extra updates below need preload to be enabled.
        super.onCountdownTick();
        if (!AdSettings.isPreloadEnabled(adInfo)) {
            return;
        }
        activity.setTopBarVisibility(0);
        int currentTime = getCurrentTime();
        int totalTime = getTotalTime();
        String str = "";

        // Finished state: the shared remaining count becomes 0, the overlay's final flags are set
        // with a text that depends on whether the end card is shown, and the activity finishes
        // playback.
        if (currentTime > totalTime || ended) {
            CountdownState.remaining = 0;
            PlaybackOverlay playbackOverlay = this.playbackOverlay;
            boolean shown = this.endCardShown;
            playbackOverlay.updateState(shown, shown ? TextCipher.decode(new byte[]{}, 106) : str, null, true, true);
            activity.finishPlayback();
            if (timerView != null && getAdType() == 7) {
                timerView.updateCountdown(StringDecoder.decode(new byte[]{22}, 43), currentTime, 0, false);
            }
        } else {
            // The true variant goes into the shared remaining count and setCountdown. The false
            // variant is used for the displayed text and the type-7 timer.
            int countdownSeconds = getCountdownSeconds(true);
            int meta = getCountdownSeconds(false);
            CountdownState.remaining = countdownSeconds;
            boolean visibility;
            // Skip-related overlay flags stay false while the current time is at or below the
            // threshold and the activity has no skip available. For example, with a threshold of
            // 5, time 3 hides them unless skip is available, and time 6 shows them.
            if (currentTime <= RewardTimingConfig.getSkipThresholdSeconds() && !activity.isSkipAvailable()) {
                visibility = false;
            } else {
                visibility = true;
            }
            this.playbackOverlay.updateState(this.endCardShown, meta + TextCipher.decode(new byte[]{}, 142) + (this.endCardShown ?
                TextCipher.decode(new byte[]{}, 100) : str), null, visibility, visibility);
            setCountdown(countdownSeconds);
            if (timerView != null && getAdType() == 7) {
                timerView.updateCountdown(String.valueOf(meta), currentTime, 0, false);
            }
        }
    }

    @Override
    public View createContentView() {
        View endCard;
        // Session type 2 selects styles A, B or C for layout types other, 33 and 3; any other
        // session type selects D, E or F in the same way.
        if (sessionType == 2) {
            int layoutType = adInfo.getLayoutType();
            if (layoutType != 3) {
                if (layoutType != 33) {
                    endCard = ResourceUtils.createEndCardStyleA(activity);
                } else {
                    endCard = ResourceUtils.createEndCardStyleB(activity);
                }
            } else {
                endCard = ResourceUtils.createEndCardStyleC(activity);
            }
        } else {
            int layoutType = adInfo.getLayoutType();
            if (layoutType != 3) {
                if (layoutType != 33) {
                    endCard = ResourceUtils.createEndCardStyleD(activity);
                } else {
                    endCard = ResourceUtils.createEndCardStyleE(activity);
                }
            } else {
                endCard = ResourceUtils.createEndCardStyleF(activity);
            }
        }
        return endCard;
    }

    @Override
    public PageLayout createLayout(boolean flag) {
        PageLayout layout = new VideoRewardLayout(activity, adInfo, flag);
        pageLayout = layout;
        return pageLayout;
    }

    /**
     * Hides the countdown and close button and enables close only when the ad is cacheable.
     */
    @Override
    public void onDestroy() {
        pageLayout.setCountdownVisibility(View.GONE);
        pageLayout.setCloseVisibility(View.GONE);
        playbackOverlay.setCloseEnabled(AdCacheChecker.isCacheable(adInfo));
        playbackOverlay.setMuteEnabled(adInfo.isMuteShown());
    }

    /**
     * Null gives false; otherwise the result is the opposite of whether the model allows close.
     */
    public static boolean canShowEndCard(AdInfo4 model) {
        if (model == null) {
            return false;
        }
        return !AdInfo4.isCloseAllowed(model);
    }

    /**
     * Always 3; the model argument is ignored.
     */
    public static int getRewardType(AdInfo4 model) {
        return 3;
    }

    /**
     * Skip, mute, playable and video are all reported as enabled.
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
    public boolean isPlayableEnabled() {
        return true;
    }

    @Override
    public boolean isVideoEnabled() {
        return true;
    }
}
