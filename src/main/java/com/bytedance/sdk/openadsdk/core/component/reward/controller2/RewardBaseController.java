package com.bytedance.sdk.openadsdk.core.component.reward.controller2;

import android.content.Intent;
import android.view.View;
import com.bytedance.sdk.openadsdk.core.AdContext;
import com.bytedance.sdk.openadsdk.core.click.AdClickListener;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.PlayCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.RewardDialogBase;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.result.EndCardResult;
import com.bytedance.sdk.openadsdk.core.component.reward.endcard.layout.RewardJointEndCardFrameLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.BaseLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.PageLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayout2;
import com.bytedance.sdk.openadsdk.core.component.reward.playback.PlaybackOverlay;
import com.bytedance.sdk.openadsdk.core.component.reward.view.RewardTimerView;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.endcard.webview.EndCardWebController;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.RewardAmountInfo;
import com.bytedance.sdk.openadsdk.core.playable.PlayableManager;
import com.bytedance.sdk.openadsdk.core.video.player.VideoController;
import java.util.Map;
import org.json.JSONObject;

public class RewardBaseController {
    public int AdSessionInfo;
    public RewardTimingConfig RewardTimingConfig;
    public TTBaseVideoActivity activity;
    public AdInfo4 adInfo;
    public Object callback;
    public Object container;
    public PlaybackOverlay controlBar;
    public DialogGuard dialogGuard = new DialogGuard();
    public Object drawConfig;
    public Object drawListener;
    public RewardJointEndCardFrameLayout endCardLayout;
    public boolean endCardShown;
    public boolean ended;
    public AdClickListener eventManager;
    public AdClickListener fallbackManager;
    public float heightScale;
    public boolean initialized;
    public AdClickListener interactEventManager;
    public AdContext jsBridge;
    public RewardLayout2 layout;
    public int layoutHeight;
    public int layoutWidth;
    public PageLayout pageLayout;
    public boolean paused;
    public Object playTimer;
    public PlaybackOverlay playback;
    public PlaybackOverlay playbackOverlay;
    public boolean rewardDone;
    public PlayableManager rewardHelper;
    public boolean rewardValid;
    public int sessionType;
    public Object skipConfig;
    public Object skipController;
    public String tag;
    public RewardTimerView timerView;
    public PlaybackOverlay topBar;
    public VideoController videoController;
    public boolean videoEnded;
    public VideoTracker videoTracker = new VideoTracker();
    public VideoController videoPlayer;
    public EndCardWebController webController;
    public float widthScale;
    private int adType;
    private boolean barHidden;
    private boolean close;
    private boolean closeEnabled;
    private View contentView;
    private int countdown;
    private int countdownSeconds;
    private int countdownValue;
    private int currentTime;
    private float[] defaultSize;
    private boolean dialogShowing;
    private int duration;
    private int endCardCount;
    private boolean endCardEnabled;
    private boolean endcardVisible;
    private boolean fullScreen;
    private boolean interrupted;
    private boolean landscape;
    private int maxCountdownSeconds;
    private boolean multiVideo;
    private boolean muteEnabled;
    private int pageOffset;
    private int pageType;
    private boolean pageVisible;
    private int pendingCount;
    private boolean playableEnabled;
    private boolean playableEnd;
    private int playbackPosition;
    private int playedSeconds;
    private boolean rewardAvailable;
    private boolean rewardBlocked;
    private boolean rewardEnabled;
    private int rewardRemaining;
    private int rewardType;
    private boolean showEndCard;
    private boolean skip;
    private boolean skipEnabled;
    private boolean supportSwipe;
    private int totalTime;
    private boolean videoEnabled;
    private VideoController videoListener;
    private int videoType;

    public RewardBaseController(TTBaseVideoActivity p0, AdInfo4 p1) {
        this.activity = p0;
        this.adInfo = p1;
        this.RewardTimingConfig = new RewardTimingConfig(0, p0.getSkipSeconds());
        this.playbackOverlay = p0.getPlaybackOverlay();
        this.playback = playbackOverlay;
        this.controlBar = playbackOverlay;
        this.topBar = playbackOverlay;
        this.videoController = p0.getVideoController();
        this.videoPlayer = videoController;
        this.tag = SystemUtils.getEventTag(p1);
        this.eventManager = new AdClickListener(p0, p1, tag, SystemUtils.getStatusCode(p1));
        this.jsBridge = new AdContext(p0).setMaterial(p1);
        this.rewardHelper = new PlayableManager(p1);
        this.timerView = new RewardTimerView(p0);
    }

    public RewardBaseController() {
    }

    public void addEndStats(Map<String, Object> p0) {
    }

    public void addEventParams(Map<String, Object> p0) {
    }

    public void addJsonParams(JSONObject p0) {
    }

    public void addPlayStats(Map<String, Object> p0) {
    }

    public void afterRewardCompleted() {
    }

    public boolean allowBack() {
        return false;
    }

    public void attachView(View p0) {
    }

    public boolean canClose() {
        return close;
    }

    public boolean canSkip() {
        return skip;
    }

    /** The seconds left of the play, as the page's position. */
    public int computePosition(boolean p0) {
        return getCountdownSeconds(p0);
    }

    public View createContentView() {
        return null;
    }

    public EndCardResult createEndCard(PlayCallback p0) {
        return null;
    }

    public View createEndCardView() {
        return null;
    }

    public PageLayout createLayout(boolean p0) {
        return null;
    }

    /** The page's layout state, when the controller has no layout of its own. */
    public BaseLayout createLayoutView(boolean p0) {
        pageLayout = new PageLayout();
        return pageLayout;
    }

    public RewardDialogBase.Result2 createPlayableView(PlayCallback p0) {
        return null;
    }

    public RewardDialogBase.Result2 createRewardDialog(PlayCallback p0) {
        return null;
    }

    public boolean endCardSkippable() {
        return false;
    }

    public void fillJsonInfo(JSONObject p0) {
    }

    public int getAdType() {
        return adType;
    }

    public View getContentView() {
        return contentView;
    }

    public void getCountdownHalf(Object p0) {
    }

    /** The seconds still to watch before the page may close. */
    public int getCountdownRemaining() {
        return getRemainingRewardTime();
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    /** The seconds left of the play (the page has one clock for the reward and the video). */
    public int getCountdownSeconds(boolean p0) {
        return Math.max(0, getTotalTime() - getCurrentTime());
    }

    public void getCountdownTotal(Object p0) {
    }

    public int getCountdownValue(boolean p0) {
        return 0;
    }

    public int getCurrentTime() {
        return activity != null ? activity.getPlayedSeconds() : currentTime;
    }

    public float[] getDefaultSize() {
        return defaultSize;
    }

    /** What the page tells a dialog it opens: the play's stats. */
    public Map<String, Object> getDialogConfig() {
        Map<String, Object> config = new java.util.HashMap<>();
        addPlayStats(config);
        return config;
    }

    public int getDisplayRemaining(boolean p0) {
        return 0;
    }

    public int getDuration() {
        return duration;
    }

    /** The seconds the video has played. */
    public int getElapsedSeconds() {
        return getCurrentTime();
    }

    /** What the end card's step is told of the play (the page's report extras). */
    public Map<String, Object> getEndCardConfig() {
        return activity.getReportExtras();
    }

    public int getEndCardCount() {
        return endCardCount;
    }

    public void getEndCardCount(Object p0) {
    }

    public void getFlag(Object p0) {
    }

    public void getLiveTimeout() {
    }

    public int getMaxCountdownSeconds() {
        return maxCountdownSeconds;
    }

    public int getMaxPlayPosition() {
        return getTotalTime();
    }

    public int getPageOffset() {
        return pageOffset;
    }

    public int getPageType() {
        return pageType;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public void getPlayCount(Object p0) {
    }

    public int getPlayPosition() {
        return getCurrentTime();
    }

    public int getPlayableCount(boolean p0) {
        return 0;
    }

    public int getPlaybackPosition() {
        return playbackPosition;
    }

    public int getPlayedSeconds() {
        return playedSeconds;
    }

    public int getRemaining(boolean p0) {
        return 0;
    }

    public int getRemainingCountdown(boolean p0) {
        return 0;
    }

    /** The seconds still to watch for the reward: here, the rest of the play. */
    public int getRemainingRewardTime() {
        return getCountdownSeconds(true);
    }

    /** The seconds left of the play. */
    public int getRemainingSeconds() {
        return getCountdownSeconds(true);
    }

    public int getRemainingTime(boolean p0) {
        return 0;
    }

    public void getRewardDuration(Object p0) {
    }

    /** The reward's amount, as a dialog of the page tells it. */
    public String getRewardInfo() {
        RewardAmountInfo info = adInfo != null ? adInfo.getRewardAmountInfo() : null;
        return info != null ? info.getAmount() : null;
    }

    public int getRewardRemaining() {
        return rewardRemaining;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void getSkipDuration(Object p0) {
    }

    public int getTotalTime() {
        return activity != null ? activity.getDurationSeconds() : totalTime;
    }

    public VideoController getVideoListener() {
        return videoListener;
    }

    public int getVideoType() {
        return videoType;
    }

    public void initCountdown() {
    }

    public void initData() {
    }

    public void initLayout() {
    }

    public void initTopBar() {
    }

    public boolean isBarHidden() {
        return barHidden;
    }

    public boolean isCloseEnabled() {
        return closeEnabled;
    }

    public void isCompleted() {
    }

    public boolean isDialogShowing() {
        return dialogShowing;
    }

    public boolean isEndCardEnabled() {
        return endCardEnabled;
    }

    public boolean isEndcardVisible() {
        return endcardVisible;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isInterrupted() {
        return interrupted;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public boolean isMultiVideo() {
        return multiVideo;
    }

    public boolean isMuteEnabled() {
        return muteEnabled;
    }

    public boolean isPlayableEnabled() {
        return playableEnabled;
    }

    public boolean isPlayableEnd() {
        return playableEnd;
    }

    public boolean isPlaybackComplete() {
        return activity.isVideoCompleted();
    }

    public boolean isRewardAvailable() {
        return rewardAvailable;
    }

    public boolean isRewardBlocked() {
        return rewardBlocked;
    }

    public boolean isRewardEnabled() {
        return rewardEnabled;
    }

    public boolean isShowEndCard() {
        return showEndCard;
    }

    public boolean isSkipEnabled() {
        return skipEnabled;
    }

    public boolean isSupportSwipe() {
        return supportSwipe;
    }

    public void isValidAd(AdInfo4 p0) {
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public void loadRewardConfig() {
    }

    public void loadSwiperPages() {
    }

    public boolean needsEndCard() {
        return false;
    }

    public boolean needsPreload() {
        return false;
    }

    public void onActivityResult(int p0, int p1, Intent p2) {
    }

    public void onBackHandled() {
    }

    public void onBackPressed() {
    }

    /** A second of the play went by: the countdown, then the video's time. */
    public void onCountdownTick() {
        onVideoTick();
        onVideoUpdate();
    }

    public void onDestroy() {
    }

    public void onDestroyView() {
    }

    public void onDialogDismissed() {
    }

    public void onEndcardShow() {
    }

    public void onExpand(View p0) {
    }

    public void onLayoutChanged(boolean p0) {
    }

    public void onPause() {
    }

    public void onPause(boolean p0) {
    }

    public void onPlayDataReady(boolean p0) {
    }

    public void onRenderReady() {
    }

    public void onResume() {
    }

    public void onRewardCompleted() {
    }

    public void onSetup() {
    }

    public void onShow() {
    }

    public void onSkipChanged(boolean p0) {
    }

    public void onSoundChanged(boolean p0) {
    }

    public void onStart() {
    }

    public void onStartPlay() {
    }

    public void onStop() {
    }

    public void onTick() {
    }

    public void onVideoEnd() {
    }

    public void onVideoTick() {
        updateCountdown();
    }

    public void onVideoUpdate() {
    }

    public void onVisibilityChanged(boolean p0) {
    }

    public void onWindowFocus(int p0) {
    }

    public void prepareCountdown() {
    }

    public void report(AdInfo4 p0, String p1, JSONObject p2) {
    }

    public void resetState() {
    }

    public void setCountdown(int p0) {
        this.countdown = p0;
    }

    public void setCountdownValue(int p0) {
        this.countdownValue = p0;
    }

    public void setPageVisible(boolean p0) {
        this.pageVisible = p0;
    }

    public void setPaused(int p0) {
        this.playbackPosition = p0;
    }

    public boolean shouldShowEndCard() {
        return showEndCard;
    }

    public void showContent() {
    }

    public void showEndCard() {
    }

    public void startCountdown() {
    }

    public RewardDialogBase.Result2 startPlayable(PlayCallback p0) {
        return null;
    }

    public void startPlayback() {
    }

    public boolean supportsCountdown() {
        return false;
    }

    public boolean supportsEndcard() {
        return false;
    }

    public boolean supportsPlayable() {
        return false;
    }

    public boolean supportsReward() {
        return false;
    }

    public boolean supportsSkip() {
        return false;
    }

    public void updateBarVisibility() {
    }

    public void updateCountdown() {
    }

    public void updateRemaining(Object p0) {
    }

    /** The page's video state (position, length, completion) this controller reads. */
    public VideoController getVideoController() {
        return videoController;
    }
}
