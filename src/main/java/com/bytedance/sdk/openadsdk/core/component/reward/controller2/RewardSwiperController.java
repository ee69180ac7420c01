/*
 * Drives a full-screen reward ad screen whose pages the user swipes through. A static check
 * decides whether an ad may be shown and sends reports when the daily counter has hit its limit.
 * Each instance builds a full-size transparent container and a RewardLayout, then a page list: the
 * main ad's page first, followed by extra ads parsed from its JSON list when the whole set
 * qualifies; showEndCard hands that list to the layout. Lifecycle callbacks act on the current
 * video through the RewardLayout, so createLayout must run before them. The stats and JSON hooks
 * add a value read from the resource state of the ad at the layout's current position.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.strings.text.decoder.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.model.ResourceState;
import com.bytedance.sdk.openadsdk.core.model.RetryConfig;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.BaseRewardController;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.ConfirmDialogController;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.PlayCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.RewardDialogBase;
import com.bytedance.sdk.openadsdk.core.component.reward.draw.DrawPage;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.PageLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.swiper.SwiperPage;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.frequency.DailyShowCounter;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import runtime.strings.cipher.text.decoder.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardSwiperController extends RewardBaseController {

    /**
     * Pages in swipe order: the main ad's page (built with the last flag true) and then any extra
     * ads. Filled by loadSwiperPages, given to the layout in showEndCard, and destroyed in
     * onDestroy.
     */
    private final List<SwiperPage> swiperPages = new ArrayList<>();
    /**
     * Subtracted from both counts below; the shown code never changes it, so the counts equal the
     * RetryConfig values.
     */
    private int pageOffset = 0;

    public RewardSwiperController(TTBaseVideoActivity videoActivity, AdInfo4 info) {
        super(videoActivity, info);
    }

    /**
     * Ignores its argument and always returns 11, so getPageType is the same for every ad.
     */
    public static int getFixedType(AdInfo4 info) {
        return 11;
    }

    /**
     * True only when the ad is non-null, its type is ready, and the daily counter keyed by its
     * status code has not reached its limit. At the limit it sends a JSON report holding the log
     * extra plus a UV report, then returns false; a JSONException from put is only logged and both
     * reports still go out.
     */
    public static boolean isAdAvailable(AdInfo4 info) {
        if (info == null) {
            return false;
        }
        if (!ResourceState.isTypeReady(info)) {
            return false;
        }
        if (!DailyShowCounter.isLimitReached(String.valueOf(SystemUtils.getStatusCode(info)))) {
            return true;
        }
        JSONObject p = new JSONObject();
        try {
            p.put(StringDecryptor.decode(new byte[]{}, 29), info.getLogExtra());
        } catch (JSONException e) {
            Logger2.error(e);
        }
        EventReporter.getInstance().reportAdJsonExtra(info, StringDecoder.decode(new byte[]{}, 19), p);
        AdStatsReporter.reportMapUv(info,
                SystemUtils.getTypeName(info), StringDecryptor.decode(new byte[]{}, 42), null);
        return false;
    }

    /**
     * Fixed flags: back is refused, swiping is on, the screen is full, and the end card cannot be
     * skipped.
     */
    @Override
    public boolean allowBack() {
        return false;
    }

    @Override
    public boolean isSupportSwipe() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getPageType() {
        return getFixedType(adInfo);
    }

    @Override
    public boolean endCardSkippable() {
        return false;
    }

    @Override
    public int getEndCardCount() {
        // With getMaxDelay returning 5 and offset 0, this yields 5.
        return RetryConfig.getMaxDelay(adInfo) - pageOffset;
    }

    @Override
    public int getPlayableCount(boolean endCard) {
        // An end-card request reuses getEndCardCount; otherwise getDelay minus the offset is used.
        return endCard ? getEndCardCount() : RetryConfig.getDelay(adInfo) - pageOffset;
    }

    @Override
    public View createContentView() {
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setId(2114387959);
        // -1 for both sides fills the parent, and color 0 makes the container fully transparent.
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        frameLayout.setBackgroundColor(0);
        return frameLayout;
    }

    @Override
    public void addEndStats(Map<String, Object> data) {
        super.addEndStats(data);
        // The same current-page value from getCurrentPlayDuration is added here, in addPlayStats
        // and in fillJsonInfo, each under its own key.
        data.put(StringDecoder.decode(new byte[]{}, 30), getCurrentPlayDuration());
    }

    @Override
    public void addPlayStats(Map<String, Object> data) {
        super.addPlayStats(data);
        data.put(StringDecoder.decode(new byte[]{}, 158), getCurrentPlayDuration());
    }

    @Override
    public void fillJsonInfo(JSONObject o) {
        super.fillJsonInfo(o);
        try {
            o.put(StringDecoder.decode(new byte[]{}, 182), getCurrentPlayDuration());
        } catch (JSONException e) {
            // On failure the object is left without this key; the fields filled by super stay.
            Logger2.error(e);
        }
    }

    @Override
    public void attachView(View layout) {
        super.attachView(layout);
    }

    @Override
    public PageLayout createLayout(boolean isPlayable) {
        RewardLayout rewardLayout = new RewardLayout(activity, adInfo, isPlayable);
        rewardLayout.setScale(new float[]{widthScale, heightScale});
        // Storing the layout in pageLayout is what the unchecked casts in the lifecycle methods
        // and getCurrentPlayDuration depend on; each call replaces the previous layout.
        pageLayout = rewardLayout;
        return rewardLayout;
    }

    @Override
    public void resetState() {
        // Hides the skip, close and countdown controls together; this class never shows them
        // again.
        controlBar.setSkipVisible(false);
        controlBar.setCloseVisible(false);
        controlBar.setCountdownVisible(false);
    }

    /**
     * Null when pageLayout is absent or of another type, so showEndCard can skip handing over
     * pages.
     */
    private RewardLayout getRewardLayout() {
        if (pageLayout instanceof RewardLayout) {
            return (RewardLayout) pageLayout;
        }
        return null;
    }

    @Override
    public void showEndCard() {
        // pageLayout must be non-null here; loadSwiperPages should already have filled the page
        // list.
        pageLayout.setVisible(true);
        if (getRewardLayout() != null) {
            getRewardLayout().setPages(swiperPages);
        }
        activity.setPlaybackState(false, true);
    }

    @Override
    public RewardDialogBase.Result2 createPlayableView(PlayCallback callback) {
        // Playback is paused while the confirm dialog is open; confirm and cancel both resume it,
        // while onShow leaves it paused.
        activity.pausePlayback();
        BaseRewardController playable = new ConfirmDialogController(activity, adInfo);
        playable.setPageParams(getDialogConfig());
        return playable.show(new PlayCallback() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                if (callback != null) {
                    callback.onConfirm();
                }
                // Only confirm also sends an event through the activity's callback, with code 0
                // and an empty message.
                RewardSwiperController.this.activity.resumePlayback();
                RewardSwiperController.this.activity.getEventCallback()
                        .onEvent(StringDecoder.decode(new byte[]{}, 2), 0, "");
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (callback != null) {
                    callback.onCancel();
                }
                RewardSwiperController.this.activity.resumePlayback();
            }

            @Override
            public void onShow() {
                if (callback != null) {
                    callback.onShow();
                }
            }
        });
    }

    @Override
    public void loadSwiperPages() {
        super.loadSwiperPages();
        // The main ad's page is added before any eligibility check, so the list is never empty
        // after this call. Each call appends, so a second call duplicates pages.
        DrawPage eCard = new SwiperPage(activity, adInfo, tag, isFullScreen(), true);
        eCard.setCallback(callback);
        ((List) swiperPages).add(eCard);

        // An ineligible main ad keeps the list to that single page.
        if (!ResourceState.isEligible(adInfo)) {
            return;
        }

        // The main ad comes first; extra ads from its JSON list follow only when the whole set qualifies
        try {
            // Every object in the JSON array is parsed before any extra page is built. A
            // JSONException, for example from malformed text, is logged and leaves only the main
            // page.
            JSONArray array = new JSONArray(adInfo.getMjText());
            List<AdInfo4> adInfos = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                adInfos.add(AdParser.parse(array.getJSONObject(i)));
            }
            List<AdInfo4> all = new ArrayList<>();
            all.add(adInfo);
            all.addAll(adInfos);
            // isMixed checks the main ad together with all extras; with two extras it sees three
            // ads, and on failure neither extra is added.
            if (!ResourceState.isMixed(all)) {
                return;
            }
            for (int i = 0; i < adInfos.size(); i++) {
                DrawPage playable = new SwiperPage(activity, adInfos.get(i), tag, isFullScreen(), false);
                playable.setCallback(callback);
                ((List) swiperPages).add(playable);
            }
        } catch (JSONException e) {
            Logger2.error(e);
        }
    }

    @Override
    public int getPageOffset() {
        return pageOffset;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The instanceof guard lets this run before any layout exists; the methods from pauseVideo
        // on cast without a guard.
        if (pageLayout instanceof RewardLayout) {
            ((RewardLayout) pageLayout).resumeCurrentVideo();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pageLayout instanceof RewardLayout) {
            ((RewardLayout) pageLayout).reset();
        }
    }

    /**
     * Throws if createLayout has not set a RewardLayout; resumeVideo, onSoundChanged, onVideoEnd,
     * onResume and onStop share this precondition.
     */
    public void pauseVideo() {
        ((RewardLayout) pageLayout).pauseCurrentVideo();
    }

    public void resumeVideo() {
        ((RewardLayout) pageLayout).resumeCurrentVideo();
    }

    @Override
    public void onSoundChanged(boolean isMute) {
        super.onSoundChanged(isMute);
        ((RewardLayout) pageLayout).syncPlayState();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
    }

    /**
     * Does not call super; all teardown happens in onDestroy.
     */
    @Override
    public void onDestroyView() {
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
        ((RewardLayout) pageLayout).stopCurrentVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((RewardLayout) pageLayout).syncPlayState();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((RewardLayout) pageLayout).stopCurrentVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The layout is reset before each page is destroyed; the list itself is not cleared.
        pageLayout.reset();
        if (swiperPages != null) {
            for (DrawPage page : swiperPages) {
                page.destroy();
            }
        }
    }

    /**
     * Returns the count from the resource state of the ad on the page at the layout's current
     * position. With three pages, position 1 reads the second page's ad; position 3, or any null
     * page, ad or state, gives 0.
     */
    private int getCurrentPlayDuration() {
        RewardLayout rewardLayout = (RewardLayout) pageLayout;
        if (rewardLayout == null) {
            return 0;
        }
        int position = rewardLayout.getCurrentPosition();
        if (position >= 0 && position < swiperPages.size()) {
            DrawPage page = swiperPages.get(position);
            if (page == null) {
                return 0;
            }
            AdInfo4 adInfo = page.getAdInfo();
            if (adInfo == null) {
                return 0;
            }
            ResourceState state = adInfo.getResourceState();
            if (state == null) {
                return 0;
            }
            return state.getCount();
        }
        return 0;
    }
}
