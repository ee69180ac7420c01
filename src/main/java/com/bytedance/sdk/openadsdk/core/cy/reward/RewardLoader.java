/*
 * Decides whether a loaded reward ad response should be skipped, and turns one ad into a reward
 * video object plus a listener for its lifecycle events. The listener routes each event to two
 * receivers. Load success goes to the inherited adListener's callback. Show and close go to the
 * caller's RewardCallback, and close also goes to adListener. Showing records a duration measured
 * from the start time in the bundle. Closing sends a JSON report and then hands the listener, ad
 * and slot to showAd.
 */
package com.bytedance.sdk.openadsdk.core.cy.reward;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AppConfigManager;
import com.bytedance.sdk.openadsdk.core.component.reward.RewardVideoAd2;
import com.bytedance.sdk.openadsdk.core.component.reward.util.RewardReportUtils;
import com.bytedance.sdk.openadsdk.core.cache.config.CacheConfigProvider;
import com.bytedance.sdk.openadsdk.core.loader.api.RewardCallback;
import com.bytedance.sdk.openadsdk.core.loader.api.RewardListener;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.model.AdConfig2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;
import com.bytedance.sdk.openadsdk.core.model.ResourceState;
import com.bytedance.sdk.openadsdk.core.model.RetryConfig;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveMetricsReporter;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;

import com.text.codec.util.StringDecoder;
import strings.codec.text.decode.impl.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardLoader extends RewardAdLoader {
    public RewardLoader(CacheConfigProvider slotConfig) {
        super(slotConfig);
    }

    @Override
    public boolean isEnabled() {
        // Always reports disabled; shouldSkipAd and the close report both read this value, so
        // changing it changes skip decisions and the reported flag.
        return false;
    }

    @Override
    public boolean shouldSkipAd(AdResponse response, AdSlot2 slot) {
        // Only the first ad in the list decides the result; a null response or null list never
        // causes a skip.
        if (response != null && response.getAdList() != null) {
            AdInfo4 info = response.getAdList().get(0);
            if (ResourceState.isTypeReady(info)) {
                // A ready ad is skipped unless its state status is exactly 1.
                return info.getStateInfo().getStatus() != 1;
            } else if (AdConfig2.isAdAllowed(this.isEnabled(), info, false) && AdConfig2.getConfigId(info) != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RewardListener createAdCallback(AdInfo4 info, AdSlot2 slot, RewardCallback callback, Bundle bundle) {
        RewardVideoAd2 rewardVideoAd = new RewardVideoAd2(AppConfigManager.getContext(), info, slot);
        // This flag picks the video path (type 101, onVideoReady) or the render path (type 102,
        // onRenderReady); it is false when the key is absent.
        final boolean showVideo = bundle.getBoolean(TextDecoder.decode(new byte[]{}, 209), false);
        // Bundle.getLong yields 0 for a missing key, which would make both measured durations
        // equal to the full current time in milliseconds.
        long startTime = bundle.getLong(StringDecoder.decode(new byte[]{}, 205));
        rewardVideoAd.setShowVideo(showVideo);
        rewardVideoAd.setType(showVideo ? 101 : 102);
        // A non-positive expiry falls back to now plus 10,500,000 ms (175 minutes); a positive
        // value is only scaled to milliseconds, so 3600 becomes 3,600,000.
        if (info.getExpireSeconds() <= 0) {
            rewardVideoAd.setExpireTime(System.currentTimeMillis() + 10500000);
        } else {
            rewardVideoAd.setExpireTime(info.getExpireSeconds() * 1000L);
        }
        // The video is cached ahead of time only on the video path and only when none of the three
        // ad checks holds.
        if (!LiveMetricsReporter.canTrack(info) && !AdUtils.isFullScreenAd(info) && !RetryConfig.hasKey(info) && showVideo) {
            rewardVideoAd.cacheVideo();
        }
        return new RewardListener() {
            @Override
            public void onLoadSuccess() {
                if (showVideo) {
                    // adListener is an inherited field and is null-checked on every event.
                    if (adListener != null) {
                        adListener.getCallback().onVideoReady(slot, info);
                    }
                } else {
                    if (adListener != null) {
                        adListener.getCallback().onRenderReady(slot, info);
                    }
                }
            }

            @Override
            public void onAdShow() {
                // Records the time from startTime to the show, under the slot's type name, before
                // marking the ad shown.
                AdStatsReporter.reportTypedDuration(info, slot.getTypeName(), startTime);
                rewardVideoAd.markStatus(1);
                if (callback != null) {
                    callback.onAdShow(rewardVideoAd);
                }
            }

            @Override
            public void onAdClosed() {
                // Order on close: adListener result, then the caller's close callback, then the
                // report, then showAd.
                if (adListener != null) {
                    adListener.getCallback().onAdResult(slot, info, rewardVideoAd, showVideo);
                }
                if (callback != null) {
                    callback.onAdClosed(rewardVideoAd);
                }
                JSONObject eventData = new JSONObject();
                // A JSONException is swallowed, so whatever keys were already added are still
                // reported.
                try {
                    eventData.put(TextDecoder.decode(new byte[]{}, 146), showVideo);
                    eventData.put(TextDecoder.decode(new byte[]{}, 197), !TextUtils.isEmpty(slot.getExtraInfo()));
                    eventData.put(TextDecoder.decode(new byte[]{}, 90), RewardReportUtils.toReportValue(isEnabled()));
                    eventData.put(TextDecoder.decode(new byte[]{}, 119), info.getEventTag());
                    eventData.put(TextDecoder.decode(new byte[]{}, 186), info.isPlayable());
                    // Elapsed milliseconds from startTime to the close.
                    eventData.put(StringDecoder.decode(new byte[]{}, 124), System.currentTimeMillis() - startTime);
                } catch (final JSONException e) {
                }
                EventReporter.getInstance().reportAdJsonExtra(info, TextDecoder.decode(new byte[]{}, 103), eventData);

                // Passes this same listener on, together with the ad and slot it was built for.
                showAd(this, info, slot);
            }
        };
    }
}
