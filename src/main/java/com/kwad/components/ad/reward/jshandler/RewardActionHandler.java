/*
 * Extends the general web action handler for the reward page. It adds the watch duration to click
 * log parameters and routes click reporting through the reward log helper. It also intercepts one
 * action, which, when enabled in config, schedules the presenter to skip to the end after 1.5
 * seconds in place of the default click handling. The presenter is held weakly; once it is gone,
 * logging falls back to the start position passed at construction.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.helper.RewardLogHelper;
import com.kwad.components.core.webview.jshandler.WebActionHandler;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

import java.lang.ref.WeakReference;

import app.text.crypto.codec.strings.StringDecoder;

import org.json.JSONObject;

public final class RewardActionHandler extends WebActionHandler {
    private String pageUrl;
    private WeakReference<RewardPresenter> pageRef;
    /**
     * -1 means no start position; only values above zero are logged.
     */
    private long startPosition = -1;

    public RewardActionHandler(RewardPresenter rewardPresenter, String pageUrl, long startPosition, JsBridgeContext jsBridgeContext) {
        super(jsBridgeContext);
        this.pageUrl = pageUrl;
        this.startPosition = startPosition;
        if (rewardPresenter != null) {
            this.pageRef = new WeakReference<>(rewardPresenter);
        }
    }

    @Override
    public final void buildLogParams(AdLogParamsBuilder adLogParamsBuilder) {
        super.buildLogParams(adLogParamsBuilder);
        WeakReference<RewardPresenter> reference = this.pageRef;
        // Without a live presenter the stored start position is used, so 3000 is logged as the
        // watch duration while 0 or -1 logs none. With a presenter, the current play duration from
        // its player controller is used instead.
        if (reference == null || reference.get() == null) {
            long position = this.startPosition;
            if (position > 0) {
                adLogParamsBuilder.setWatchDuration(position);
                return;
            }
            return;
        }
        adLogParamsBuilder.setWatchDuration(this.pageRef.get().playerController.getPlayDuration());
    }

    @Override
    public final void reportClick(boolean success, AdTemplate adTemplate, @Nullable JSONObject extra, @Nullable AdLogParamsBuilder adLogParamsBuilder) {
        // The extra JSON argument is not passed on; null is given in its place.
        RewardLogHelper.logClick(success, adTemplate, null, adLogParamsBuilder);
    }

    private static boolean isRewardAction(String json) {
        try {
            // A parse error or a missing key counts as no match, since optInt returns 0 for a
            // missing key and exceptions are swallowed.
            if (new JSONObject(json).optInt(StringDecoder.decode(new byte[]{}, 253)) == 18) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    // Action 140 with payload type 18 is passed to the reward page after a delay instead of the default handling.
    private boolean handleAction(WebActionHandler.ActionParams params) {
        if (params.getActionType() == 140 && AppConfigManager.isSkipOnActionEnabled() && isRewardAction(params.getExtraJson())) {
            WeakReference<RewardPresenter> reference = this.pageRef;
            // If the presenter has been collected, false is returned and the default click
            // handling runs.
            if (reference != null && reference.get() != null) {
                // The presenter is captured strongly by the delayed task, so it stays reachable
                // until the task runs 1500 ms later.
                final RewardPresenter rewardPresenter = this.pageRef.get();
                ThreadUtils.runOnUiThreadDelay(new Task() {
                    @Override
                    public final void doTask() {
                        rewardPresenter.skipToEndAndRelease(RewardActionHandler.this.pageUrl);
                    }
                }, 1500L);
                // Returning true makes onActionClick skip the base handling, so the default click
                // behaviour does not also run.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onActionClick(@NonNull WebActionHandler.ActionParams params) {
        if (handleAction(params)) {
            return;
        }
        super.onActionClick(params);
    }
}
