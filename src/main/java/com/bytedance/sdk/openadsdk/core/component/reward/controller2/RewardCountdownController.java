/*
 * Drives a reward video that, at a point chosen by the ad's interaction config, shows an overlay
 * countdown and then switches to the end card. The anonymous video listener is the hub. It is
 * registered with both event managers in onRenderReady, forwards each progress update into
 * onVideoUpdate, and reports play state from the shared atomic flags. Each video tick runs
 * updateCountdown, which first checks whether the countdown should start (refreshProgress) and
 * then decrements it (tickCountdown). When the count reaches zero the reward flag is raised, and a
 * later canPlay call closes out through onCountdownDone. onRenderReady must run before any tick,
 * since it creates the overlay those steps use.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller2;

import android.view.View;

import app.text.crypto.secondary.strings.SecondaryStringDecoder;
import com.app.text.crypto.StringDecoder;
import com.bytedance.sdk.openadsdk.core.appinfo.AppInfoState;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.business.overlay.OverlayView;
import com.bytedance.sdk.openadsdk.core.clickcheck.report.ClickReport;
import com.bytedance.sdk.openadsdk.core.event.handler.video.VideoEvent;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.InteractConfig;
import com.bytedance.sdk.openadsdk.core.model.VideoAdSettings;
import com.bytedance.sdk.openadsdk.core.video.player.VideoController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Reward video controller that shows an overlay countdown close to the configured interaction time.
 */
public class RewardCountdownController extends RewardBaseController {

    private final int countdownSeconds = 4;
    /**
     * Seconds left on the overlay. tickCountdown decrements it once per tick after startCountdown,
     * so starting from 4 it shows 3, 2 and 1, and fires the reward on the fourth tick.
     */
    private long remainingSeconds = 4L;

    /**
     * Created and attached in onRenderReady, and null until then.
     */
    private OverlayView countdownController;
    /**
     * Set in onRenderReady only when the interaction config's max-times value is non-zero, and
     * cleared when the video stops or is reset. While it is false, updateCountdown does nothing.
     */
    private final AtomicBoolean countdownStarted = new AtomicBoolean(false);
    /**
     * Set by startCountdown. Once it is true, refreshProgress stops re-checking and tickCountdown
     * decrements on every tick.
     */
    private final AtomicBoolean countdownRunning = new AtomicBoolean(false);

    /**
     * Raised when the countdown reaches zero and cleared when the video completes. It switches
     * getPlayState to 1 and makes canPlay finish the countdown phase.
     */
    private final AtomicBoolean rewardTriggered = new AtomicBoolean(false);
    /**
     * Set when the video becomes ready and reported by isVideoReady.
     */
    private final AtomicBoolean rewardFlag = new AtomicBoolean(false);
    /**
     * Last position passed to onProgressUpdate, returned by getProgress.
     */
    public final AtomicLong watchedMillis = new AtomicLong();

    private final VideoController videoListener = new VideoController() {
        @Override
        public boolean isPlayerReady() {
            return videoPlayer.isPlayerReady();
        }

        @Override
        public void onProgressUpdate(long current, long duration) {
            // Progress is stored in the video controller before onVideoUpdate runs, so the control
            // bar text reads the new position.
            videoController.updatePlayProgress(current);
            onVideoUpdate();
            watchedMillis.set(current);
        }

        @Override
        public void onPlay() {
            if (activity != null) {
                activity.onVideoPlay();
            }
        }

        @Override
        public Map<String, Object> getStatParams() {
            Map<String, Object> last = new HashMap<>();
            last.put(SecondaryStringDecoder.decode(new byte[] {}, 234), StringDecoder.decode(new byte[] {}, 166));
            return last;
        }

        @Override
        public int getPlayState() {
            // Returns 1 after the countdown has fired the reward and 2 before.
            if (rewardTriggered.get()) {
                return 1;
            }
            return 2;
        }

        @Override
        public long getProgress() {
            return watchedMillis.get();
        }

        @Override
        public void onVideoError() {
            activity.resumePlayback();
        }

        @Override
        public void onVideoStop() {
            clearCountdownStarted();
        }

        @Override
        public boolean canPlay() {
            // Either the countdown has already fired or the config asks to close automatically. In
            // both cases the end card is shown and true is returned; otherwise it returns false
            // with no side effect.
            if (rewardTriggered.get()) {
                runCountdownDone(RewardCountdownController.this);
                return true;
            }
            if (InteractConfig.isAutoClose(adInfo)) {
                runCountdownDone(RewardCountdownController.this);
                return true;
            }
            return false;
        }

        @Override
        public void onVideoReady() {
            // The control bar is set by onStartPlay before the ready flag is raised and the video
            // is shown.
            onStartPlay();
            getRewardFlag(RewardCountdownController.this).set(true);
            activity.showVideo();
        }

        @Override
        public boolean isVideoReady() {
            return getRewardFlag(RewardCountdownController.this).get();
        }

        @Override
        public void onVideoComplete() {
            // Completion clears the reward flag, so getPlayState falls back to 2 and canPlay no
            // longer closes out on its account.
            rewardTriggered.set(false);
            pageLayout.setBottomVisibility(View.GONE);
            if (!isEndcardVisible()) {
                activity.resumePlayback();
            }
            activity.hideVideo();
        }
    };

    public RewardCountdownController(TTBaseVideoActivity activity, AdInfo4 adInfo) {
        super(activity, adInfo);
    }

    @Override
    public VideoController getVideoListener() {
        return videoListener;
    }

    /**
     * Ends the countdown phase: the bottom bar is shown, the video paused, the overlay faded and
     * the end card displayed. It needs countdownController, so it must follow onRenderReady.
     */
    private void onCountdownDone() {
        pageLayout.setBottomVisibility(View.VISIBLE);
        activity.pauseVideo();
        countdownController.fadeOutTarget();
        activity.showEndcardView();
    }

    @Override
    public void onStartPlay() {
        super.onStartPlay();
        controlBar.updateState(false, StringDecoder.decode(new byte[] {}, 114), StringDecoder.decode(new byte[] {}, 26), false, true);
    }

    @Override
    public void onRenderReady() {
        // The same listener is wired into both managers, so whichever one is active sees the video
        // state and progress.
        if (interactEventManager != null) {
            interactEventManager.getHandler(VideoEvent.class).setListener(videoListener);
            interactEventManager.getHandler(ClickReport.class).setVideoState(videoListener);
        }

        if (eventManager != null) {
            eventManager.getHandler(VideoEvent.class).setListener(videoListener);
            eventManager.getHandler(ClickReport.class).setVideoState(videoListener);
        }

        countdownController = new OverlayView(activity, adInfo, videoListener);

        countdownController.attach(activity.getSceneView().getSceneFrameContainer(), activity.getSceneView().getSceneFrame());

        int maxTimes = InteractConfig.getMaxTimes(adInfo);
        // A max-times value of 0 disables the countdown entirely. Any other value enables it and
        // is reused by refreshProgress as the trigger mode.
        countdownStarted.set(maxTimes != 0);

        if (countdownStarted.get()) {
            initCountdown();
            initialized = true;
        }
    }

    @Override
    public int getVideoType() {
        return getCountdownMode(adInfo);
    }

    @Override
    public void onEndcardShow() {
        super.onEndcardShow();
        controlBar.updateState(false, SecondaryStringDecoder.decode(new byte[] {}, 41), SecondaryStringDecoder.decode(new byte[] {}, 134), false, true);
    }

    /**
     * Decides whether the countdown should start now, using the max-times value as a mode. Values
     * other than 1, 2 and 3 never start it, and the check is skipped once the countdown is
     * running.
     */
    public void refreshProgress() {
        if (countdownRunning.get()) {
            return;
        }
        int playTime = (int) videoController.getPlayTimeWithOffset();
        int duration = (int) videoController.getVideoDuration();
        int type = InteractConfig.getMaxTimes(adInfo);
        switch (type) {
            case 1:
                // Mode 1 uses the interval seconds as the target and passes the end-card delay, in
                // milliseconds, as the elapsed time.
                long delayMs = 1000L * RewardTimingConfig.getEndcardDelaySeconds();
                checkCountdownStep(InteractConfig.getIntervalSec(adInfo), duration, delayMs, false);
                break;
            case 2:
                float ratio = InteractConfig.getIntervalSec(adInfo);
                // Mode 2 treats the interval as a percentage of the duration. For a 30000 ms video
                // and an interval of 50, 30000 × 0.001 × 0.01 × 50 gives a 15 s target.
                int isSeekEp = (int) (duration * 0.001f * 0.01f * ratio);
                checkCountdownStep(isSeekEp, duration, playTime, false);
                break;
            case 3:
                // Mode 3 starts as soon as three seconds or fewer remain.
                int seconds = getRemainingSeconds();
                checkCountdownStep(seconds, duration, playTime, true);
                break;
        }
    }

    private void checkCountdownStep(int remainingSeconds, long duration, long playTime, boolean showHint) {
        if (showHint) {
            if (remainingSeconds <= 3) {
                startCountdown();
            }
            return;
        }
        // The target must be positive and fall within the video, and delta is the time left until
        // it. The countdown starts in the window 0 < delta ≤ 3200 ms. With a 15 s target and 12500
        // ms played, delta is 2500 and it starts; at 11000 ms delta is 4000 and it waits.
        if (remainingSeconds > 0 && remainingSeconds * 1000L <= duration) {
            long delta = remainingSeconds * 1000L - playTime;
            if (delta > 0 && Math.abs(delta) <= 3200) {
                startCountdown();
            }
        }
    }

    @Override
    public void startCountdown() {
        // updateCountdown calls tickCountdown right after refreshProgress, so the tick that starts
        // the countdown also decrements it, from 4 to 3.
        countdownRunning.set(true);
        countdownController.showBottomBar();
    }

    @Override
    public void onVideoTick() {
        updateCountdown();
        // The steps below run only when preloading is enabled for this ad.
        boolean b = VideoAdSettings.isPreloadEnabled(adInfo);
        if (!b) {
            return;
        }
        activity.setCountdownVisibility(0);
        // A position past the maximum, or an ended video, resets the shared media position to 0
        // before the new position is computed and stored.
        if (getPlayPosition() > getMaxPlayPosition() || videoEnded) {
            AppInfoState.mediaPosition = 0;
        }
        setPaused(computePosition(true));
        AppInfoState.mediaPosition = getPlaybackPosition();
    }

    @Override
    public void updateBarVisibility() {
        pageLayout.setBottomVisibility(View.GONE);
        pageLayout.setTopVisibility(View.VISIBLE);
        controlBar.setCloseVisible(true);
        controlBar.setSkipVisible(true);
        controlBar.setMuteVisible(true);
        controlBar.setProgressVisible(true);
        activity.showEndcard();
    }

    @Override
    public void onVideoUpdate() {
        super.onVideoUpdate();

        // Clears the flag that onRenderReady set, on every progress update.
        initialized = false;
        int playedSeconds = (int) (videoController.getPlayTimeWithOffset() / 1000L);
        // Skip is offered once the played whole seconds reach the configured threshold or playback
        // has ended; for example, 4999 ms counts as 4 s.
        boolean enableSkip = playedSeconds >= RewardTimingConfig.getSkipThresholdSeconds() || activity.isPlaybackEnded();

        // A completed player gets the finished bar state and never shows the countdown label.
        if (videoController.isPlayerCompleted()) {
            controlBar.updateState(false, null, StringDecoder.decode(new byte[] {}, 225), false, true);
            return;
        }
        int countDown = videoController.getCountdownSeconds();
        if (!videoController.isAdPlayable2()) {
            controlBar.updateState(false, countDown + SecondaryStringDecoder.decode(new byte[] {}, 35), enableSkip ? StringDecoder.decode(new byte[] {}, 245) : "", false, enableSkip);
        }
    }

    /**
     * These static accessors let the anonymous listener reach this instance's private flags.
     */
    public static AtomicBoolean getRewardFlag(RewardCountdownController obj) {
        return obj.rewardFlag;
    }

    public static AtomicBoolean getRewardTriggered(RewardCountdownController obj) {
        return obj.rewardTriggered;
    }

    public static void onVideoReset(RewardCountdownController obj) {
        obj.clearCountdownStarted();
    }

    private void clearCountdownStarted() {
        countdownStarted.set(false);
    }

    @Override
    public void updateCountdown() {
        if (!countdownStarted.get()) {
            return;
        }
        refreshProgress();
        tickCountdown();
    }

    private void tickCountdown() {
        if (!countdownRunning.get()) {
            return;
        }
        // The decrement comes before the checks, so the value 0 is handled once; later ticks go
        // negative and do nothing.
        remainingSeconds--;
        if (remainingSeconds == 0) {
            countdownController.updateCountdown(remainingSeconds);
            rewardTriggered.set(true);
            // The overlay's events go to the interaction manager when the end card is visible, and
            // to the main manager otherwise.
            if (isEndcardVisible()) {
                countdownController.bindEventManager(interactEventManager);
            } else {
                countdownController.bindEventManager(eventManager);
            }
        } else if (remainingSeconds > 0) {
            countdownController.updateCountdown(remainingSeconds);
        }
    }

    @Override
    public boolean isRewardEnabled() {
        return true;
    }

    public static boolean isCountdownEnabled(AdInfo4 item) {
        return InteractConfig.canInteract(item);
    }

    @Override
    public boolean supportsReward() {
        return true;
    }

    @Override
    public boolean supportsPlayable() {
        return true;
    }

    @Override
    public boolean supportsCountdown() {
        return true;
    }

    @Override
    public boolean supportsSkip() {
        return true;
    }

    public static void runCountdownDone(RewardCountdownController obj) {
        obj.onCountdownDone();
    }

    /**
     * Ignores its argument and always returns 10, which getVideoType reports.
     */
    public static int getCountdownMode(AdInfo4 item) {
        return 10;
    }
}
