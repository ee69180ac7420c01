/*
 * Drives a reward video in one of two ways. It either tracks a watch-time goal on the end-card
 * layout, or, once the configured watch time has passed, pauses the video and shows a retention
 * dialog. Each progress update runs onVideoUpdate, which first pushes the remaining seconds to
 * every event manager and then takes a path depending on whether live interaction is enabled.
 * Reward results from outside the player arrive either through a reward request fired when play
 * data fails to load or through onActivityResult, and are relayed to the page bridge. The flags
 * durationReached and rewardGranted, together with the single rewardDialog instance, keep each of
 * these effects from repeating.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller2;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.text.crypto.secondary.strings.SecondaryStringDecoder;
import com.app.text.crypto.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdRequestCallbacks;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;
import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.EndcardLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.PageLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.view.RewardDialog;
import com.bytedance.sdk.openadsdk.core.click.AdClickListener;
import com.bytedance.sdk.openadsdk.core.clickcheck.report.ClickReport;
import com.bytedance.sdk.openadsdk.core.clickcheck.report.ReportCheck;
import com.bytedance.sdk.openadsdk.core.event.handler.video.VideoEvent;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdSettings3;
import com.bytedance.sdk.openadsdk.core.model.ClickConfig;
import com.bytedance.sdk.openadsdk.core.model.ExpressAdConfig;
import com.bytedance.sdk.openadsdk.core.model.LandingPageParams;
import com.bytedance.sdk.openadsdk.core.model.RewardInfo;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveMetricsReporter;
import com.bytedance.sdk.openadsdk.res.ResourceUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reward video controller that shows a retention dialog once the configured watch time is reached.
 */
public class RewardDialogController extends RewardBaseController {

    /**
     * Click listener behind the dialog. It is built only when the dialog is shown, which is why
     * the confirm callback checks it for null.
     */
    private AdClickListener dialogAdapter;

    /**
     * Latched true once the reward goal is met or the video completes, after which
     * checkRewardCondition does nothing.
     */
    public boolean durationReached = false;
    /**
     * True from the moment the dialog is about to show until the user cancels it, and reported by
     * isDialogShowing.
     */
    public final AtomicBoolean dialogShowing = new AtomicBoolean(false);
    /**
     * Set once a returned activity result grants the reward. It blocks further results and makes
     * isRewardBlocked return true.
     */
    private boolean rewardGranted;
    /**
     * Created at most once, because onVideoUpdate returns early while it is non-null.
     */
    private RewardDialog rewardDialog;

    public RewardDialogController(TTBaseVideoActivity activity, AdInfo4 item) {
        super(activity, item);
    }

    /**
     * Builds the extra data for the reward request from the landing-page info. Absent info, empty
     * raw JSON or unparseable JSON leaves the object empty. Only the asset field is taken from the
     * raw JSON, placed next to the info id and a fixed value.
     */
    private JSONObject buildRewardExtra() {
        JSONObject extra = new JSONObject();
        LandingPageParams info = adInfo.getFpInfo();
        if (info == null) {
            return extra;
        }
        String rawJson = info.getRawJson();
        if (TextUtils.isEmpty(rawJson)) {
            return extra;
        }
        try {
            JSONObject json = new JSONObject(rawJson);
            String asset = json.optString(StringDecoder.decode(new byte[] {}, 212));
            extra.put(SecondaryStringDecoder.decode(new byte[] {}, 201), info.getId());
            extra.put(SecondaryStringDecoder.decode(new byte[] {}, 188), asset);
            extra.put(StringDecoder.decode(new byte[] {}, 175), SecondaryStringDecoder.decode(new byte[] {}, 84));
        } catch (JSONException e) {
            Logger2.logError(e);
        }
        return extra;
    }

    /**
     * Pushes the same remaining-seconds value to each of the three managers that exist.
     */
    private void notifyProgress(int progress) {
        if (eventManager != null) {
            eventManager.getHandler(VideoEvent.class).setProgress(progress);
        }
        if (interactEventManager != null) {
            interactEventManager.getHandler(VideoEvent.class).setProgress(progress);
        }
        if (fallbackManager != null) {
            fallbackManager.getHandler(VideoEvent.class).setProgress(progress);
        }
    }

    private void sendRewardState(boolean rewarded) {
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[] {}, 98), rewarded);
            // Without a bridge, the payload is built and then dropped.
            if (jsBridge != null) {
                jsBridge.sendEvent(StringDecoder.decode(new byte[] {}, 220), payload);
            }
        } catch (JSONException e) {
            Logger2.logError(e);
        }
    }

    /**
     * Reports the reward as a click through the main manager. A true-valued entry is merged into
     * the click report parameters first, so it travels with that click.
     */
    private void onRewardEarned() {
        if (eventManager == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(SecondaryStringDecoder.decode(new byte[] {}, 208), Boolean.TRUE);
        eventManager.getHandler(ClickReport.class).mergeParams(params);
        eventManager.trackClick(null, new ClickConfig());
    }

    public static AdClickListener getDialogAdapter(RewardDialogController obj) {
        return obj.dialogAdapter;
    }

    @Override
    public int getVideoType() {
        return getVideoMode(adInfo);
    }

    private void checkRewardCondition() {
        // Runs on the live-interaction path of onVideoUpdate.
        if (durationReached || eventManager == null) {
            return;
        }
        VideoEvent handler = eventManager.getHandler(VideoEvent.class);
        // A completed video counts as reaching the goal: the bar is hidden (8 is View.GONE)
        // without a reward click.
        if (handler.getState().isCompleted()) {
            durationReached = true;
            updateEndcard(8, 0);
            return;
        }
        if (!AdSettings3.isConfigured(adInfo)) {
            return;
        }
        int type = AdSettings3.getStyleType(adInfo);
        // Hint type 2 shows the bar with -1 as its progress before the style check.
        if (adInfo.getRewardBarHintType() == 2) {
            updateEndcard(0, -1);
        }
        // Only style 3 tracks the watch-time goal on the bar.
        if (type != 3) {
            return;
        }
        long limit = AdSettings3.getLimit(adInfo) * 1000L;
        // The limit is in seconds. With a 30 s limit and 12400 ms played, the bar shows (30000 −
        // 12400) / 1000 = 17. Once play reaches 30000 ms, the reward click is sent once.
        if (videoController.getPlayTimeWithOffset() >= limit) {
            updateEndcard(8, 0);
            onRewardEarned();
            durationReached = true;
            return;
        }
        // Show the seconds still needed before the reward is reached
        updateEndcard(0, (int) ((limit - videoController.getPlayTimeWithOffset()) / 1000L));
    }

    @Override
    public boolean isRewardEnabled() {
        if (!supportsReward()) {
            return false;
        }
        // Requires reward support and a display type of 1.
        int type = ExpressAdConfig.getDisplayType(adInfo);
        return type == 1;
    }

    @Override
    public boolean isRewardBlocked() {
        if (rewardGranted) {
            return true;
        }
        // Before a grant, the reward is blocked only when live interaction is off and the ad is
        // not in default display.
        return !LiveManager.getInstance().isInteractEnabled(adInfo) && !AdSettings3.isDefaultDisplay(adInfo);
    }

    public static RewardDialog getRewardDialog(RewardDialogController obj) {
        return obj.rewardDialog;
    }

    @Override
    public void onVideoUpdate() {
        super.onVideoUpdate();
        // Progress is reported on every update, before any check below can return.
        reportProgress();
        // Once the bridge is ready, only the progress report above runs.
        if (jsBridge.isReady()) {
            return;
        }
        if (LiveManager.getInstance().isInteractEnabled(adInfo)) {
            checkRewardCondition();
            return;
        }
        if (!AdSettings3.isConfigured(adInfo)) {
            return;
        }
        if (rewardDialog != null) {
            return;
        }
        // The gates apply in order: a settings switch that suppresses the dialog when true, style
        // 1, and a watch time still below the limit. For example, a limit of 15 needs 15000 ms
        // played.
        if (AdSettings.getInstance().getBoolean(StringDecoder.decode(new byte[] {}, 17), false)) {
            return;
        }
        int type = AdSettings3.getStyleType(adInfo);
        if (type == 1) {
            return;
        }
        long limit = AdSettings3.getLimit(adInfo);
        if (videoController.getPlayTimeWithOffset() < limit * 1000L) {
            return;
        }
        // The flag is set before the dialog is built, so isDialogShowing is already true as it
        // appears. The video is paused only if it is playable.
        dialogShowing.set(true);
        if (videoController != null && videoController.isAdPlayable()) {
            activity.pauseVideo();
        }
        // Confirm turns the dialog into a click reported through dialogAdapter, with a true-valued
        // entry merged in. Cancel dismisses the dialog, resumes playback and clears dialogShowing.
        // dialogAdapter is assigned right after this, before the dialog can be shown.
        rewardDialog = new RewardDialog(activity, adInfo, new RewardDialog.Callback() {
            @Override
            public void onConfirm(Dialog dialog) {
                if (getDialogAdapter(RewardDialogController.this) != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put(SecondaryStringDecoder.decode(new byte[] {}, 156), Boolean.TRUE);
                    getDialogAdapter(RewardDialogController.this).getHandler(ClickReport.class).mergeParams(params);
                    getDialogAdapter(RewardDialogController.this).trackClick(null, new ClickConfig());
                }
            }

            @Override
            public void onCancel(Dialog dialog) {
                getRewardDialog(RewardDialogController.this).dismiss();
                RewardDialogController.this.activity.resumePlayback();
                dialogShowing.set(false);
            }
        });
        dialogAdapter = new AdClickListener(activity, adInfo, container, 7) {
            @Override
            public void onClick(View v, ClickConfig config) {
                // The base listener handles the click first, then the dialog is dismissed.
                super.onClick(v, config);
                getRewardDialog(RewardDialogController.this).dismiss();
            }
        };
        // The listener's report check is handed to the activity before the dialog receives the
        // listener and is shown.
        ReportCheck check = dialogAdapter.getHandler(ReportCheck.class);
        activity.setReportCheck(check);
        rewardDialog.setAdConfig(dialogAdapter);
        if (!activity.isFinishing()) {
            rewardDialog.show();
        }
    }

    /**
     * Requires the configured reward style, plus either landing-page info or live interaction. The
     * remaining seconds go into the info when there is one, and to every manager either way.
     */
    public void reportProgress() {
        if (!AdSettings3.isConfigured(adInfo)) {
            return;
        }
        LandingPageParams info = adInfo.getFpInfo();
        if (info == null) {
            if (!LiveManager.getInstance().isInteractEnabled(adInfo)) {
                return;
            }
        }
        int remainingSeconds = getRemainingSeconds();
        if (info != null) {
            info.setProgress(remainingSeconds);
        }
        notifyProgress(remainingSeconds);
    }

    @Override
    public boolean isDialogShowing() {
        return dialogShowing.get();
    }

    @Override
    public View getContentView() {
        // AdSessionInfo equal to 2 selects the landscape view; any other value selects the
        // portrait one.
        if (AdSessionInfo == 2) {
            return ResourceUtils.createLandscapeView(activity);
        }
        return ResourceUtils.createPortraitView(activity);
    }

    @Override
    public void onSetup() {
        super.onSetup();
        controlBar.setMuteVisible(adInfo.isMuteButtonVisible());
        controlBar.setCloseVisible(true);
        pageLayout.setTopVisibility(View.VISIBLE);
        pageLayout.setBottomVisibility(View.VISIBLE);
        pageLayout.setCloseVisibility(View.VISIBLE);
    }

    @Override
    public void updateBarVisibility() {
        // 8 and 0 are View.GONE and View.VISIBLE. The hidden branch clears the mute and close
        // buttons and all three page areas; the other branch restores the state set in onSetup.
        if (isBarHidden()) {
            controlBar.setMuteVisible(false);
            controlBar.setCloseVisible(false);
            pageLayout.setTopVisibility(8);
            pageLayout.setBottomVisibility(8);
            pageLayout.setCloseVisibility(8);
            return;

        }
        controlBar.setMuteVisible(adInfo.isMuteButtonVisible());
        controlBar.setCloseVisible(true);
        pageLayout.setTopVisibility(0);
        pageLayout.setBottomVisibility(0);
        pageLayout.setCloseVisibility(0);

    }

    public static void notifyDialogState(RewardDialogController obj, boolean state) {
        obj.sendRewardState(state);
    }

    @Override
    public void onPlayDataReady(boolean success) {
        super.onPlayDataReady(success);
        // A reward request is sent only when the settings switch is on, the ad is not in default
        // display, and play data failed to load.
        boolean enabled = AdSettings.getInstance().getBoolean(SecondaryStringDecoder.decode(new byte[] {}, 202), false);
        if (!enabled) {
            return;
        }
        if (AdSettings3.isDefaultDisplay(adInfo)) {
            return;
        }
        if (success) {
            return;
        }

        JSONObject extra = buildRewardExtra();
        AppContext.getInstance().requestAd(extra, new AdRequestCallbacks.Callback() {
            @Override
            public void onError(int errorCode, String message) {
                notifyDialogState(RewardDialogController.this, false);
            }

            @Override
            public void onSuccess(AdResponse.Data data) {
                // A response without reward info changes nothing. Otherwise the result goes to the
                // page, and a rewarded result also sets the activity's reward state to 0.
                RewardInfo info = data.rewardInfo;
                if (info == null) {
                    return;
                }
                boolean state = info.isRewarded();
                notifyDialogState(RewardDialogController.this, state);
                if (state) {
                    activity.setRewardState(0);
                }
            }
        });

    }

    public static boolean isVideoCached(AdInfo4 item) {
        return LiveMetricsReporter.canTrack(item);
    }

    /**
     * Ignores its argument and always returns 2, which getVideoType reports.
     */
    public static int getVideoMode(AdInfo4 item) {
        return 2;
    }

    @Override
    public PageLayout createLayout(boolean vertical) {
        // Always an EndcardLayout, so the cast in updateEndcard holds for layouts made here. The
        // field is inherited and shared with the base class.
        pageLayout = new EndcardLayout(activity, adInfo, vertical);
        return pageLayout;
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
    public boolean supportsEndcard() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with extras counts, and only until the reward is granted. The
        // returned time is taken from the remaining seconds: with 20 remaining and 5 returned, 15
        // is shown and sent to a ready bridge.
        if (AdSettings3.isDefaultDisplay(adInfo)) {
            return;
        }
        if (requestCode != 1) {
            return;
        }
        if (data == null || data.getExtras() == null) {
            return;
        }
        if (rewardGranted) {
            return;
        }
        long time = data.getExtras().getLong(StringDecoder.decode(new byte[] {}, 236));
        int remainingSeconds = (int) (getRemainingSeconds() - time);
        activity.updateProgress(remainingSeconds, false);
        // A non-positive time grants the reward. The page is told, every manager gets 0, and later
        // results are ignored.
        if (time <= 0) {
            sendRewardState(true);
            notifyProgress(0);
            rewardGranted = true;
            return;
        }
        sendWatchProgress(remainingSeconds);
    }

    /**
     * Does nothing unless the page layout exists and is an EndcardLayout. Visibility takes View
     * constants, and progress is the number of seconds to show.
     */
    private void updateEndcard(int visibility, int progress) {
        if (pageLayout == null) {
            return;
        }
        if (!(pageLayout instanceof EndcardLayout)) {
            return;
        }
        ((EndcardLayout) pageLayout).updateEndcard(visibility, progress);
    }

    private void sendWatchProgress(long remainingSeconds) {
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[] {}, 143), remainingSeconds);
            // The bridge check comes after the payload is built, so nothing is sent when the
            // bridge is absent or not ready.
            if (jsBridge == null || !jsBridge.isReady()) {
                return;
            }
            jsBridge.sendEvent(SecondaryStringDecoder.decode(new byte[] {}, 31), payload);
        } catch (JSONException e) {
            Logger2.logError(e);
        }
    }
}
