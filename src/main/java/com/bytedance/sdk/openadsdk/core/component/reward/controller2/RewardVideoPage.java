/*
 * Runs a reward video screen made of several swipeable video pages: the main ad first, then one
 * page for each entry of a JSON array held in the ad's mj text. initData builds the DrawPage list,
 * and initLayout gives it to the layout adapter, wires a page listener that binds the selected
 * page's VideoController, and then calls startCountdown. Each onTick refreshes the top bar's close
 * and continue state, adds up reward seconds, fires the reward once, and may show the end button.
 * The pager index, the list index and the bound controller are shared by the listener, the
 * lifecycle methods and the reporting methods.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller2;

import android.text.TextUtils;
import android.view.View;

import com.text.codec.strings.StringDecoder;
import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bykv.vk.openvk.component.video.api.player.VideoPlayer;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.BaseRewardController;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.ConfirmDialogController;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.PlayCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.RewardDialogBase;
import com.bytedance.sdk.openadsdk.core.component.reward.draw.DrawPage;
import com.bytedance.sdk.openadsdk.core.component.reward.draw.VideoController;
import com.bytedance.sdk.openadsdk.core.component.reward.draw.listener.PageEventListener;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.PageLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayout2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.RetryConfig;
import com.bytedance.sdk.openadsdk.res.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import text.codec.table.strings.decoder.StringTable;

public class RewardVideoPage extends RewardBaseController {

    /**
     * Page models in adapter order: index 0 is the main ad and the rest come from the JSON array.
     * currentIndex indexes this list.
     */
    private final List<DrawPage> pageItems = new ArrayList<>();
    private int totalReward = 0;//总共获得的奖励时间
    /**
     * Advances by one per tick only while below totalReward, so it trails the reward earned.
     * onRewardProgress moves both values by the same amount.
     */
    private int playedSeconds = 0;//当前现实的秒数
    /**
     * Pager position modulo the list size, so it stays in list range as the pager grows. With 3
     * items, page 4 gives 1.
     */
    private int currentIndex = 0;
    /**
     * Raw pager position. It is used to look up the page view and is reported 1-based.
     */
    private int videoIndex = 0;
    /**
     * Highest 1-based page reached. In this class it is only written, in onPageSelected.
     */
    private int maxIndex = 0;

    /**
     * Controller of the page last bound by bindPage. It is null until the first bind.
     */
    private VideoController currentPage;
    /**
     * Makes the reward notification fire at most once.
     */
    private final AtomicBoolean rewardShown = new AtomicBoolean(false);
    /**
     * Set on the first page selection. After that, checkEndCardTimeout no longer shows the end
     * button.
     */
    private final AtomicBoolean pageSwitched = new AtomicBoolean(false);

    /**
     * An ad qualifies only if it is non-null, RetryConfig has a key for it, and its mj text, which
     * holds the JSON page array, is non-empty.
     */
    public static boolean isAdValid(AdInfo4 adInfo) {
        if (adInfo == null) {
            return false;
        }
        if (!RetryConfig.hasKey(adInfo)) {
            return false;
        }
        return !TextUtils.isEmpty(adInfo.getMjText());
    }

    public RewardVideoPage(TTBaseVideoActivity activity, AdInfo4 adInfo) {
        super(activity, adInfo);
    }

    /**
     * Returns 8 for any ad.
     */
    public static int getDefaultDuration(AdInfo4 minfo) {
        return 8;
    }

    /**
     * After the dialog closes, sends the web controller a state object holding one false flag and
     * then resumes the current page through onResume.
     */
    @Override
    public void onDialogDismissed() {
        super.onDialogDismissed();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringTable.decode(new byte[]{}, 244), false);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        webController.sendState(jsonObject);
        onResume();
    }

    /**
     * While the web controller is showing, the method returns early, so neither the page nor the
     * base class pauses. Any failure in the page lookup or cast is logged, so the base pause still
     * runs.
     */
    @Override
    public void onPause() {
        if (webController.isShowing()) {
            return;
        }
        try {
            VideoController currentPage = (VideoController) findRewardLayout().getPageView().getPage(videoIndex);
            if (currentPage != null) {
                currentPage.pause();
            }
        } catch (Exception e) {
            Logger2.logMessage(StringDecoder.decode(new byte[]{}, 127) + e.getMessage());
        }
        super.onPause();
    }

    /**
     * The base class resumes first, then the page at the current pager position. Lookup failures
     * are only logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            VideoController currentPage = (VideoController) findRewardLayout().getPageView().getPage(videoIndex);
            if (currentPage != null) {
                currentPage.resume();
            }
        } catch (Exception e) {
            Logger2.logMessage(StringDecoder.decode(new byte[]{}, 198) + e.getMessage());
        }

    }

    /**
     * Releases every page model, then the adapter, which exists only when the layout is a
     * RewardLayout2.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        for (DrawPage drawPage : pageItems) {
            drawPage.release();
        }

        if (findRewardLayout() != null) {
            findRewardLayout().getAdapter().release();
        }
    }

    /**
     * The page is landscape only when the aa value equals 2.
     */
    @Override
    public boolean isLandscape() {
        return adInfo.getAaValue() == 2;
    }


    /**
     * The main ad page is added first with the last flag true, and each JSON entry follows with
     * false. If parsing fails partway, the pages parsed so far are kept. The listener is attached
     * after the loop, so every page, including the main one, gets it.
     */
    @Override
    public void initData() {
        super.initData();

        pageItems.add(new DrawPage(activity, adInfo, drawConfig, isLandscape(), true));

        try {
            JSONArray array = new JSONArray(adInfo.getMjText());
            for (int i = 0; i < array.length(); i++) {
                AdInfo4 info = AdParser.parse(array.getJSONObject(i));
                DrawPage drawPage = new DrawPage(activity, info, drawConfig, isLandscape(), false);
                pageItems.add(drawPage);
            }
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        for (DrawPage item : pageItems) {
            item.setListener(drawListener);
        }
    }

    @Override
    public boolean isMultiVideo() {
        return true;
    }

    @Override
    public int getDuration() {
        return getDefaultDuration(adInfo);
    }

    /**
     * This page type has no end card and does not preload.
     */
    @Override
    public boolean needsEndCard() {
        return false;
    }

    @Override
    public boolean needsPreload() {
        return false;
    }


    /**
     * Skipped while the bound page is paused. The threshold is checked before the increment, so
     * with a max delay of 5, the tick that moves playedSeconds from 4 to 5 does not fire the
     * reward; the next tick does.
     */
    private void updateRewardProgress() {
        if (currentPage != null && currentPage.isPaused()) {
            return;
        }
        int localReward = pageItems.get(currentIndex).getRewardSeconds();
        if (localReward > 0) {
            totalReward += localReward;
        }
        // 检查是否达到全屏视频奖励门槛
        if (RetryConfig.getMaxDelay(adInfo) <= playedSeconds && !rewardShown.get()) {
            // Both activity callbacks run before the flag is set.
            activity.notifyReward(0);
            activity.onRewardReached();
            rewardShown.set(true);
        }
        if (playedSeconds < totalReward) {
            playedSeconds++;
        }
    }

    @Override
    public int getPlayedSeconds() {
        return playedSeconds;
    }

    /**
     * Goes negative once playedSeconds passes the max delay, for example 15 - 18 = -3.
     */
    @Override
    public int getRewardRemaining() {
        return RetryConfig.getMaxDelay(adInfo) - playedSeconds;
    }

    /**
     * true measures against the max delay and false against RetryConfig's delay, both minus
     * playedSeconds.
     */
    @Override
    public int getRemaining(boolean total) {
        if (total) {
            return getRewardRemaining();
        }
        return RetryConfig.getDelay(adInfo) - playedSeconds;
    }

    /**
     * Shows the end button once elapsed time passes the limit, but only before any page switch and
     * only with a RewardLayout2. There is no once-only flag, so the button is shown again on every
     * later tick.
     */
    private void checkEndCardTimeout() {
        if (getElapsedSeconds() > RetryConfig.getLimit(adInfo) && !pageSwitched.get() && findRewardLayout() != null) {
            findRewardLayout().showEndButton();
        }
    }

    /**
     * Order per tick: top bar text first, then reward accounting, then the end-button check.
     */
    @Override
    public void onTick() {
        updateRewardDialog();
        updateRewardProgress();
        checkEndCardTimeout();
    }


    @Override
    public void initTopBar() {
        topBar.setSkipVisible(true);
        topBar.setMuteEnabled(adInfo.isMuteShown());
        topBar.setCountdownVisible(true);
        topBar.setDislikeVisible(true);
    }

    @Override
    public View createContentView() {
        return ResourceUtils.createDrawView(activity);
    }

    /**
     * A width or height under 10 counts as unmeasured and falls back to the default size, so 0 by
     * 800 uses the default. Storing the layout in the field lets findRewardLayout find it.
     */
    @Override
    public PageLayout createLayout(boolean isP) {
        RewardLayout2 layout2 = new RewardLayout2(activity, adInfo, isP);
        if (layoutWidth < 10 || layoutHeight < 10) {
            layout2.setSize(getDefaultSize());
        } else {
            layout2.setSize(new float[]{layoutWidth, layoutHeight});
        }
        layout = layout2;
        return layout2;
    }

    @Override
    public void initLayout() {
        layout.setContentShown(true);

        if (findRewardLayout() != null) {
            findRewardLayout().getAdapter().setItems(pageItems);
            findRewardLayout().getPageObserver().setListener(new PageEventListener() {
                @Override
                public void onReset() {
                    //页面被滑走了后，需要回到第一页
                    currentIndex = 0;
                    // Only currentIndex is reset here. videoIndex keeps its last value.
                    bindPage((VideoController) findRewardLayout().getPageView().getPage(0));
                    //需要切换到新的视频，刷新状态栏
                    updateVideoView();
                    if (pageItems.size() > 0) {
                        // Prepares list index 1, the first extra ad, before the user reaches it.
                        pageItems.get(1).prepare();
                    }

                    activity.refreshState(false, true);
                }

                @Override
                public void onPageSelected(boolean isLike, int page, boolean switchByManual) {
                    int lastIndex = videoIndex;
                    if (currentPage != null) {
                        activity.getEventReporter().reportSwipe(isLike, lastIndex + 1, currentPage.getReportValue());
                    }
                    videoIndex = page;
                    maxIndex = Math.max(maxIndex, page + 1);
                    currentIndex = page % pageItems.size();

                    bindPage((VideoController) findRewardLayout().getPageView().getPage(page));
                    findRewardLayout().onPageChanged();

                    //第一次切换到新页面时，说明需要显示结束浮层的按钮了
                    pageSwitched.set(true);
                }

                @Override
                public void onPageLeave(boolean toNext, int page) {
                    // Deactivates the page being left, looked up by its pager position.
                    VideoController prevPage = (VideoController) findRewardLayout().getPageView().getPage(page);
                    if (prevPage != null) {
                        prevPage.setActive(false);
                    }
                }

                // Makes the page current and active and installs the reward callback. It then
                // copies the page's paused and scroll-block state into this controller and the
                // layout. A null page clears paused but leaves the previous currentPage. The
                // tracker is rebound in both cases.
                private void bindPage(VideoController page) {
                    if (page != null) {
                        currentPage = page;
                        currentPage.setActive(true);
                        currentPage.setRewardCallback(new RewardCallback() {
                            @Override
                            public void onPlayComplete() {
                                // Advances to the next page automatically only when RetryConfig's
                                // flag is set.
                                if (RetryConfig.isFlag(adInfo) && findRewardLayout() != null) {
                                    findRewardLayout().getPageView().scrollToPage(videoIndex + 1);
                                }
                            }

                            @Override
                            public void onPause() {
                                // Pausing turns off swiping so the user stays on the paused video.
                                // Resuming turns it back on.
                                paused = true;
                                findRewardLayout().setScrollEnabled(false);
                            }

                            @Override
                            public void onResume() {
                                paused = false;
                                findRewardLayout().setScrollEnabled(true);
                            }

                            @Override
                            public void onRewardProgress(int progress) {
                                // The progress is added to both counters, so it moves
                                // playedSeconds directly in addition to the per-tick increment.
                                totalReward += progress;
                                playedSeconds += progress;
                            }

                            @Override
                            public Map<String, Object> getEventParams() {
                                return activity.getReportExtras();
                            }
                        });

                        paused = currentPage.isPaused();
                        findRewardLayout().setScrollEnabled(!currentPage.isScrollBlocked());
                    } else {
                        paused = false;
                    }
                    updateVideoView();
                }
            });
        }
        startCountdown();
    }

    /**
     * Pushes visibility to the bound controller and to every page model.
     */
    @Override
    public void setPageVisible(final boolean visible) {
        super.setPageVisible(visible);
        if (currentPage != null) {
            currentPage.setVisible(visible);
        }
        for (DrawPage pageItem : pageItems) {
            pageItem.setVisible(visible);
        }
    }

    /**
     * Returns null when the layout is not a RewardLayout2.
     */
    private RewardLayout2 findRewardLayout() {
        if (layout instanceof RewardLayout2) {
            return (RewardLayout2) layout;
        }
        return null;
    }

    /**
     * Pauses the video and shows a confirmation dialog carrying this page's reward info. The
     * wrapper forwards each event to the caller's callback when it is non-null. Cancel resumes
     * playback. Finish resumes playback, scrolls to the next pager position and reports a status
     * event with value 0.
     */
    @Override
    public RewardDialogBase.Result2 startPlayable(PlayCallback callback) {
        activity.pauseVideo();
        final BaseRewardController controller = new ConfirmDialogController(activity, adInfo);
        controller.setRewardInfo(getRewardInfo());
        final PlayCallback playCallback = new PlayCallback() {
            @Override
            public void onShow() {
                if (callback != null) {
                    callback.onShow();
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (callback != null) {
                    callback.onCancel();
                }
                activity.resumePlayback();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (callback != null) {
                    callback.onFinish();
                }
                activity.resumePlayback();
                if (findRewardLayout() != null) {
                    findRewardLayout().getPageView().scrollToPage(videoIndex + 1);
                }
                activity.getEventReporter().reportStatusEvent(StringTable.decode(new byte[]{}, 223), 0, "");
            }
        };
        return controller.show(playCallback);
    }

    /**
     * Installed on each bound VideoController by bindPage. It carries completion, pause and
     * resume, extra reward seconds and the report parameters back into this page.
     */
    public interface RewardCallback {

        void onPlayComplete();

        void onPause();

        void onResume();

        void onRewardProgress(int progress);

        Map<String, Object> getEventParams();
    }

    private void updateVideoView() {
        // The player is null when no page is bound.
        VideoPlayer pvv = currentPage != null ? currentPage.getVideoPlayer() : null;
        // Uses the list position, which is the ad behind the current page.
        DrawPage drawPage = pageItems.get(currentIndex);
        AdInfo4 drawPageAdInfo = null;
        VideoAdContext drawPageAdContext = null;
        if (drawPage != null) {
            drawPageAdInfo = drawPage.getAdInfo();
            drawPageAdContext = drawPage.getAdContext();
        }
        videoTracker.bind(drawPageAdInfo,
                pvv, drawPageAdContext);
        videoTracker.setEventParams(activity.getReportExtras());
    }

    @Override
    public void addEventParams(Map<String, Object> m) {
        // Adds the 1-based pager position and, when a page is bound, its report value.
        super.addEventParams(m);
        m.put(StringDecoder.decode(new byte[]{}, 70), videoIndex + 1);
        if (currentPage != null) {
            m.put(StringTable.decode(new byte[]{}, 57), currentPage.getReportValue());
        }
    }

    @Override
    public void addJsonParams(JSONObject data) {
        super.addJsonParams(data);
        try {
            // Uses the list position rather than the pager position, so after wrapping, 3 items at
            // page 4 report 2.
            data.put(StringTable.decode(new byte[]{}, 103), currentIndex + 1);
            data.put(StringTable.decode(new byte[]{}, 176), currentPage.getReportValue());
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void onExpand(View expand) {
        super.onExpand(expand);
        // Attaches the expanded view to the bound page.
        currentPage.attachView(expand);
    }

    /**
     * The skip countdown is max(0, threshold - elapsed), and close appears when it reaches 0. With
     * a threshold of 5 and 3 seconds elapsed, it is 2 and close stays hidden. A count of 0 picks
     * one pair of texts and any other count picks the other pair. Each pair uses the remaining
     * seconds while they are positive and fixed text otherwise.
     */
    private void updateRewardDialog() {
        final int current = getElapsedSeconds();

        final int time = Math.max(0, RewardTimingConfig.getSkipThresholdSeconds() - current);
        final boolean showClose = time <= 0;
        final int count = RetryConfig.getCount(adInfo);
        final int gap = RetryConfig.getGap(adInfo);
        final boolean isFinalGap = count == 0;
        String closeText = null;
        final int timeRemain = getDisplayRemaining(false);

        if (isFinalGap) {
            if (timeRemain > 0) {
                closeText = timeRemain + StringDecoder.decode(new byte[]{}, 151);
            } else {
                closeText = StringTable.decode(new byte[]{}, 236);
            }
        } else {
            if (timeRemain > 0) {
                closeText = timeRemain + StringTable.decode(new byte[]{}, 187);
            } else {
                closeText = StringTable.decode(new byte[]{}, 164);
            }
        }
        // The countdown shows the total remaining time, measured against the max delay.
        updateRemaining(getDisplayRemaining(true));
        String continueText = null;
        // Once close is visible, gap 0 shows the continue button and gap 1 supplies continue text
        // instead.
        boolean showContinueBtn = showClose && gap == 0;
        if (showClose && gap == 1) {
            continueText = StringTable.decode(new byte[]{}, 94);
        }

        topBar.updateState(isFinalGap, closeText, continueText, showContinueBtn, showClose);
    }
}
