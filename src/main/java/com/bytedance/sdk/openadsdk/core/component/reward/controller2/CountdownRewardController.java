/*
 * Runs a reward video whose reward unlocks after a set watch time. loadRewardConfig fills
 * rewardDuration and skipDuration. Each updateCountdown call then compares them with
 * getElapsedSeconds to choose the top-bar state that playback shows, and pushes the remaining
 * seconds into the layout. Template styles (countdown or overlay, per UgenoAdHelper) read the
 * reward time from the template config and pass countdown, visibility, pause and close events to a
 * PageLayout. Many methods cast pageLayout to PageLayout, so createLayoutView must run before
 * them. The one playableHelper reporter is shared with PageLayout, and this controller also uses
 * it to report progress, pause marks and play end.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.protect.strings.util.StringDecoder;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.BaseRewardController;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.PlayCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.TipDialogController;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.result.EndCardResult;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.BaseLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.PageLayout;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.model.AdConfig3;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.playable.PlayableManager;
import com.bytedance.sdk.openadsdk.core.report.PlayReporter;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoAdHelper;
import com.bytedance.sdk.openadsdk.core.ugeno.template.UgenoTemplateInfo;

import java.util.concurrent.atomic.AtomicInteger;

import strguard.runtime.internal.codec.extra.SecondaryStringDecoder;

import org.json.JSONObject;

/**
 * 倒计时式激励视频控制器。
 *
 * <p>继承 {@link RewardBaseController}，在激励视频中展示倒计时，
 * 观看时长达到要求后发放奖励。</p>
 */
public class CountdownRewardController extends RewardBaseController {

    /** 发放奖励所需的观看时长（秒） */
    public int rewardDuration;

    /** 允许跳过所需的观看时长（秒） */
    public int skipDuration;

    /** 可玩性广告上报辅助对象 */
    private PlayReporter playableHelper;

    /**
     * 构造倒计时激励控制器。
     *
     * @param activity 广告所属的激励视频 Activity
     * @param adInfo   广告数据模型
     */
    public CountdownRewardController(TTBaseVideoActivity activity, AdInfo4 adInfo) {
        // Both durations stay zero until loadRewardConfig runs, and while rewardDuration is 0 both
        // remaining-time getters return 0.
        super(activity, adInfo);
        rewardDuration = 0;
        skipDuration = 0;
        // Each controller gets its own reporter, enabled at once, and createLayoutView hands this
        // same instance to PageLayout.
        playableHelper = new PlayReporter(adInfo);
        playableHelper.setEnabled(true);
    }

    // =========================================================================
    // 静态查询方法
    // =========================================================================

    /**
     * 判断该广告是否适用此控制器。
     *
     * @param adInfo 广告数据模型
     * @return true 表示适用
     */
    public static boolean isVideoRewardEnabled(AdInfo4 adInfo) {
        // Only render mode 1 with an ad that AdConfig3 accepts qualifies; if either check fails
        // the result is false.
        if (adInfo.getRenderMode() == 1 && AdConfig3.isValid(adInfo)) {
            return true;
        }
        return false;
    }

    // =========================================================================
    // 生命周期回调
    // =========================================================================

    @Override
    public void onBackPressed() {
        // 模板浮层展开时先收起浮层，不执行默认返回处理
        if (UgenoAdHelper.isOverlayStyle(adInfo) && ((PageLayout) pageLayout).isOverlayShown()) {
            ((PageLayout) pageLayout).setOverlayShown(false);
            // Returning here uses up the back press, so the first press only collapses an open
            // overlay and a later press reaches the base handling.
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Only overlay style forwards visibility to the layout.
        if (UgenoAdHelper.isOverlayStyle(adInfo)) {
            ((PageLayout) pageLayout).onVisibilityChanged(visible);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Play end is reported only when the layout says playable content started, but release
        // runs for any layout type after the base teardown.
        if ((pageLayout instanceof PageLayout) && ((PageLayout) pageLayout).isPlayableStarted()) {
            playableHelper.reportPlayEnd();
        }
        pageLayout.release();
    }

    @Override
    public int getCountdownSeconds() {
        // Reward-style templates get 6 seconds and all others 7, through getDefaultCountdown.
        return getDefaultCountdown(adInfo);
    }

    @Override
    public void loadRewardConfig() {
        super.loadRewardConfig();
        // Playable content is prepared for every style before the durations are chosen.
        PlayableManager.getInstance().prepare(adInfo);
        if (UgenoAdHelper.isCountdownStyle(adInfo) || UgenoAdHelper.isOverlayStyle(adInfo)) {
            UgenoTemplateInfo templateInfo = adInfo.getUgenoTemplate();
            // Template styles default to 30 seconds. The config value replaces that only when both
            // the template and its config exist, and optInt still falls back to 30 if the key is
            // missing or not numeric.
            rewardDuration = 30;
            if (templateInfo != null) {
                JSONObject templateConfig = templateInfo.getConfig();
                if (templateConfig != null) {
                    rewardDuration = templateConfig.optInt(StringDecoder.decode(new byte[]{}, 255), 30);
                }
            }
        } else {
            rewardDuration = AdUtils.getRewardDuration(adInfo);
        }
        // The skip threshold comes from AdUtils for every style, templates included.
        skipDuration = AdUtils.getSkipDuration(adInfo);
    }

    @Override
    public boolean canClose() {
        // 倒计时尚未到 0 时不允许关闭
        if (getCountdownRemaining() > 0) {
            return false;
        }
        // Once nothing is left on the countdown, the countdown template is set to 0 before closing
        // is allowed.
        if (UgenoAdHelper.isCountdownStyle(adInfo)) {
            ((PageLayout) pageLayout).updateCountdown(0);
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onLayoutChanged(boolean landscape) {
        super.onLayoutChanged(landscape);
        if (pageLayout instanceof PageLayout) {
            // Progress is reported with the layout's current play time before the layout re-lays
            // itself for the new orientation.
            if (((PageLayout) pageLayout).isPlayableStarted()) {
                AtomicInteger rewardTime = ((PageLayout) pageLayout).getPlayTime();
                playableHelper.reportProgress(rewardTime.get());
            }
            ((PageLayout) pageLayout).onLayoutChanged();
        }
    }

    @Override
    public void updateCountdown() {
        // 计算剩余观看时间
        int elapsedTime = getElapsedSeconds();
        // Remaining time is clamped at 0. For example, rewardDuration 30 with 12 seconds elapsed
        // gives 18, and with 34 seconds elapsed gives 0.
        int remaining = Math.max(0, rewardDuration - elapsedTime);
        // 视频未完成时刷新顶部栏状态
        if (!videoController.isCompleted()) {
            // The branches are tried in order (reward reached, skip threshold not before the
            // reward time, reward style, template styles, default) and the first match wins. After
            // the reward time, onRewardReached is called again on each update until the video
            // completes.
            if (elapsedTime >= rewardDuration) {
                if (UgenoAdHelper.isRewardStyle(adInfo)) {
                    playback.updateState(rewardValid,
                            rewardValid ? StringDecoder.decode(new byte[]{}, 6) : "",
                            null, true, true);
                } else {
                    playback.updateState(false, null, null, true, true);
                }
                activity.onRewardReached();
            } else if (skipDuration >= rewardDuration) {
                // 跳过门槛不早于奖励时长：只显示剩余时间
                playback.updateState(false, String.valueOf(remaining), null, false, false);
            } else if (UgenoAdHelper.isRewardStyle(adInfo)) {
                // Reward style shows remaining seconds plus a label, adds a second label only when
                // rewardValid, and sets the skip flag once elapsed reaches skipDuration. For
                // example, skip 5, reward 30 and elapsed 7 show 23 with the flag true.
                playback.updateState(rewardValid, remaining + SecondaryStringDecoder.decode(new byte[]{}, 133)
                        + (rewardValid ? StringDecoder.decode(new byte[]{}, 54) : ""), null,
                        skipDuration <= elapsedTime, true);
            } else if (UgenoAdHelper.isCountdownStyle(adInfo) || UgenoAdHelper.isOverlayStyle(adInfo)) {
                // 模板样式：到达跳过门槛后允许跳过
                if (elapsedTime >= skipDuration) {
                    // Template styles get no bar update before the skip threshold, so the bar
                    // keeps its last state, and both skip flags are set afterwards.
                    playback.updateState(false, null, null, true, true);
                }
            } else {
                // For example, skip 5, reward 30 and elapsed 2 show 28 remaining, with 3 seconds
                // until skip placed before a label.
                if (elapsedTime >= skipDuration) {
                    // 可跳过时显示跳过文案
                    playback.updateState(false, String.valueOf(remaining),
                            StringDecoder.decode(new byte[]{}, 95), false, true);
                } else {
                    // 不可跳过时显示距可跳过的剩余秒数
                    playback.updateState(false, String.valueOf(remaining),
                            (skipDuration - elapsedTime) + SecondaryStringDecoder.decode(new byte[]{}, 52), false, false);
                }
            }
        }
        // These steps run on every call, even after the video has completed: 0 is View.VISIBLE for
        // the top bar, the countdown template is synced, and the layout is told when the countdown
        // ends.
        activity.setTopBarVisibility(0);
        // 倒计时模板：同步布局中的剩余时间
        if (UgenoAdHelper.isCountdownStyle(adInfo)) {
            ((PageLayout) pageLayout).updateCountdown(remaining);
        }
        // 倒计时结束时通知布局
        if (remaining == 0 && (pageLayout instanceof PageLayout)) {
            ((PageLayout) pageLayout).onCountdownFinished();
        }
    }

    @Override
    public void onPause(boolean isActuallyPaused) {
        super.onPause(isActuallyPaused);
        // Times are marked on each pause, whatever the layout type.
        playableHelper.markTimes();
        if (pageLayout instanceof PageLayout) {
            ((PageLayout) pageLayout).onPause();
        }
    }

    @Override
    public int getRemainingRewardTime() {
        // A completed video whose ad AdConfig3 accepts leaves no reward time.
        if (videoController.isCompleted() && AdConfig3.isValid(adInfo)) {
            return 0;
        }
        if (rewardDuration != 0) {
            // 模板样式：直接按奖励时长计算
            if (UgenoAdHelper.isCountdownStyle(adInfo) || UgenoAdHelper.isOverlayStyle(adInfo)) {
                return Math.max(rewardDuration - getElapsedSeconds(), 0);
            }
            // 其他样式：按比例计算，最多 27 秒
            int vpps = adInfo.getRewardPercent();
            // Non-template styles scale by the ad's reward percent and cap at 27 seconds before
            // subtracting elapsed time. For example, 30 seconds at 80 percent gives 24, so 14
            // remain after 10 seconds, while 40 seconds at 100 percent is capped to 27.
            return Math.max((int) Math.min((rewardDuration * vpps) / 100.0f, 27.0f) - getElapsedSeconds(), 0);
        }
        return 0;
    }

    @Override
    public int getRemainingTime(boolean isRewardReached) {
        if (videoController.isCompleted() && AdConfig3.isValid(adInfo)) {
            return 0;
        }
        if (rewardDuration != 0) {
            // 模板样式：直接按奖励时长计算
            if (UgenoAdHelper.isCountdownStyle(adInfo) || UgenoAdHelper.isOverlayStyle(adInfo)) {
                return Math.max(rewardDuration - getElapsedSeconds(), 0);
            }
            // No percentage is applied here, only the 27-second cap. For example, rewardDuration
            // 40 after 5 seconds gives 22.
            return Math.max(Math.min(rewardDuration, 27) - getElapsedSeconds(), 0);
        }
        return 0;
    }

    @Override
    public View createContentView() {
        FrameLayout contentFrame = new FrameLayout(activity);
        // The frame gets a fixed id, and -1 is MATCH_PARENT for both width and height.
        contentFrame.setId(2114387959);
        contentFrame.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return contentFrame;
    }

    @Override
    public void showContent() {
        // 0 is View.VISIBLE, so the header is shown for every style.
        pageLayout.setHeaderVisibility(0);
        playback.setShown(true);
        if (UgenoAdHelper.isOverlayStyle(adInfo)) {
            playback.setCountdownVisible(true);
        }
        if (UgenoAdHelper.isCountdownStyle(adInfo) || UgenoAdHelper.isOverlayStyle(adInfo)) {
            // Template styles always hide the sound button, while other styles follow the ad's own
            // flag.
            playback.setSoundButtonVisible(false);
        } else {
            playback.setSoundButtonVisible(adInfo.isSoundButtonEnabled());
        }
        if (UgenoAdHelper.isRewardStyle(adInfo)) {
            playback.setRewardTipVisible(true);
            playback.setCountdownVisible(true);
            // Reward style seeds the bar with getCountdownRemaining seconds and a label, plus a
            // second label when rewardValid. Other styles hide the countdown and set both skip
            // flags with no texts.
            playback.updateState(rewardValid,
                    getCountdownRemaining() + StringDecoder.decode(new byte[]{}, 24)
                            + (rewardValid ? StringDecoder.decode(new byte[]{}, 98) : ""),
                    null, true, true);
        } else {
            playback.setCountdownVisible(false);
            playback.updateState(false, null, null, true, true);
        }
    }

    @Override
    public BaseLayout createLayoutView(boolean isFullScreen) {
        // pageLayout is assigned here, and it receives the shared reporter and the playback bar so
        // both act on the same state.
        pageLayout = new PageLayout(activity, adInfo, isFullScreen, playableHelper, playback);
        return pageLayout;
    }

    @Override
    public EndCardResult createEndCard(PlayCallback playCallback) {
        // The video area is hidden before a TipDialogController takes over, carrying over the
        // current play info and end-card config.
        activity.prepareEndCard();
        activity.hideVideoArea();
        BaseRewardController ycc = new TipDialogController(activity, adInfo);
        ycc.setPlayInfo(videoController.getPlayInfo());
        ycc.setEndCardConfig(getEndCardConfig());
        return ycc.show(new PlayCallback() {
            @Override
            public void onShown() {
                if (playCallback != null) {
                    playCallback.onShown();
                }
            }

            @Override
            public void onClosed() {
                if (playCallback != null) {
                    playCallback.onClosed();
                }
                // 浮层模板自行处理关闭时不再关闭广告
                if (UgenoAdHelper.isOverlayStyle(adInfo) && ((PageLayout) pageLayout).handleClose()) {
                    return;
                }
                activity.closeAd();
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        // This controller is never full screen, never shows an end card, cannot skip and is never
        // interrupted.
        return false;
    }

    @Override
    public boolean isShowEndCard() {
        return false;
    }

    @Override
    public boolean canSkip() {
        return false;
    }

    @Override
    public boolean isInterrupted() {
        return false;
    }

    @Override
    public void onRewardCompleted() {
        // 4 is View.INVISIBLE. The bar is hidden and the layout marked complete before the final
        // countdown is pushed.
        playback.setVisibility(4);
        pageLayout.setCompleted(true);
        if (UgenoAdHelper.isCountdownStyle(adInfo) || UgenoAdHelper.isOverlayStyle(adInfo)) {
            // The value pushed is the remaining reward seconds, clamped at 0.
            int elapsedTime = Math.max(0, rewardDuration - getElapsedSeconds());
            ((PageLayout) pageLayout).updateCountdown(elapsedTime);
        }
        // Playback is finished before afterRewardCompleted runs.
        activity.finishPlayback(true, true);
        afterRewardCompleted();
    }

    /**
     * 获取默认倒计时秒数。
     * 奖励样式模板使用 6 秒，其他使用 7 秒。
     *
     * @param adInfo 广告数据
     * @return 默认倒计时秒数
     */
    public static int getDefaultCountdown(AdInfo4 adInfo) {
        if (UgenoAdHelper.isRewardStyle(adInfo)) {
            return 6;
        }
        return 7;
    }
}
