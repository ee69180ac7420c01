/*
 * Runs a reward video that always ends with an end card. Only when AdSettings allows preload,
 * updateCountdown shows a countdown and skip state until elapsed time passes
 * getMaxCountdownSeconds or the reward is done, then finishes playback. The countdown value goes
 * both to the static CountdownState.countdown and to setCountdownValue. AdSettings.isModeOne
 * decides whether the skip text or the can-skip flag is set. shouldShowEndCard and showContent
 * decide from rewardValid, the express display and render types, and interruption.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller2;

import com.protect.strings.util.StringDecoder;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdSettings;
import com.bytedance.sdk.openadsdk.core.model.ExpressAdConfig;
import com.bytedance.sdk.openadsdk.core.state.CountdownState;

import strguard.runtime.internal.codec.extra.SecondaryStringDecoder;

/**
 * 带结束页的激励视频控制器。
 *
 * <p>继承 {@link RewardBaseController}，负责倒计时与跳过状态的展示。</p>
 */
public class EndCardRewardController extends RewardBaseController {

    /**
     * 构造结束页激励控制器。
     *
     * @param activity 广告所属的激励视频 Activity
     * @param adInfo   广告数据模型
     */
    public EndCardRewardController(TTBaseVideoActivity activity, AdInfo4 adInfo) {
        super(activity, adInfo);
    }

    // =========================================================================
    // 静态查询方法
    // =========================================================================

    /**
     * 判断该广告是否适用此控制器。
     *
     * @param adInfo 广告数据模型
     * @return 始终为 true
     */
    public static boolean isEndCardAvailable(AdInfo4 adInfo) {
        return true;
    }

    // =========================================================================
    // 生命周期回调
    // =========================================================================

    @Override
    public boolean isFullScreen() {
        // Full screen follows isShowEndCard, which always returns true here.
        return isShowEndCard();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // onBackHandled runs after the base back handling on every press.
        onBackHandled();
    }

    @Override
    public int getCountdownSeconds() {
        return getDefaultCountdown(adInfo);
    }

    @Override
    public void updateCountdown() {
        // Without preload nothing is updated, not even the top bar.
        if (!AdSettings.isPreloadEnabled(adInfo)) {
            return;
        }
        // The two mode flags are exact opposites, so only one of the skip text and the can-skip
        // flag can ever be set.
        boolean isModeTwo = !AdSettings.isModeOne();
        boolean isModeOne = AdSettings.isModeOne();
        activity.setTopBarVisibility(0);
        // Past the maximum countdown, or once rewardDone is set, the shared countdown is zeroed
        // and playback finishes on this call.
        if (getElapsedSeconds() > getMaxCountdownSeconds() || rewardDone) {
            // 已超出计时时长或奖励已完成
            CountdownState.countdown = 0;
            playback.updateState(rewardValid,
                    rewardValid ? StringDecoder.decode(new byte[]{}, 6) : "",
                    isModeTwo ? SecondaryStringDecoder.decode(new byte[]{}, 143) : "",
                    isModeOne, true);
            activity.finishPlayback();
        } else {
            // 计时以内：更新倒计时和跳过信息
            boolean enableCanSkip;
            boolean enableAutoSkip;
            // The value from true is stored in CountdownState and setCountdownValue, while the
            // value from false is the seconds shown in the text.
            int playable = getCountdownValue(true);
            int tickSec = getCountdownValue(false);
            CountdownState.countdown = playable;
            // 是否已满足跳过条件
            boolean skipReady = getElapsedSeconds() > RewardTimingConfig.getSkipThresholdSeconds() || activity.isVideoCompleted();
            enableAutoSkip = isModeTwo && skipReady;
            enableCanSkip = isModeOne && skipReady;
            playback.updateState(
                    rewardValid,
                    tickSec + StringDecoder.decode(new byte[]{}, 117)
                            + (rewardValid ? StringDecoder.decode(new byte[]{}, 69) : ""),
                    enableAutoSkip ? StringDecoder.decode(new byte[]{}, 2) : "",
                    enableCanSkip,
                    skipReady
            );
            setCountdownValue(playable);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        playback.setSoundButtonVisible(adInfo.isSoundButtonEnabled());
        playback.setCountdownVisible(true);
        pageLayout.setBottomVisibility(0);
        pageLayout.setHeaderVisibility(0);
        activity.refreshCloseButton();
    }

    @Override
    public boolean shouldShowEndCard() {
        if (!rewardValid) {
            return false;
        }
        // Display type 2 with render type 3 or 7 gets no end card, and every other combination
        // shows one when rewardValid.
        if (ExpressAdConfig.getDisplayType(adInfo) == 2
                && ExpressAdConfig.getRenderType(adInfo) == 3) {
            return false;
        }
        return ExpressAdConfig.getDisplayType(adInfo) != 2
                || ExpressAdConfig.getRenderType(adInfo) != 7;
    }

    @Override
    public void showContent() {
        playback.setSoundButtonVisible(adInfo.isSoundButtonEnabled());
        // 8 is View.GONE: when interrupted the header, bottom and bar are removed. Otherwise they
        // are shown and the close button is refreshed.
        if (isInterrupted()) {
            // 中断时隐藏页面布局与顶部栏
            pageLayout.setHeaderVisibility(8);
            pageLayout.setBottomVisibility(8);
            playback.setShown(false);
        } else {
            pageLayout.setHeaderVisibility(0);
            pageLayout.setBottomVisibility(0);
            playback.setCountdownVisible(true);
            activity.refreshCloseButton();
        }
    }

    @Override
    public boolean isShowEndCard() {
        return true;
    }

    @Override
    public boolean canSkip() {
        return true;
    }

    @Override
    public boolean isPlayableEnd() {
        return true;
    }

    /**
     * 默认倒计时秒数，此控制器固定为 1。
     *
     * @param adInfo 广告数据
     * @return 默认倒计时秒数
     */
    public static int getDefaultCountdown(AdInfo4 adInfo) {
        return 1;
    }
}
