package com.bytedance.sdk.openadsdk.core.cy.reward;

import android.os.Bundle;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.AdRequestCallbacks;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.cache.config.CacheConfigProvider;
import com.bytedance.sdk.openadsdk.core.component.reward.RewardVideoAd2;
import com.bytedance.sdk.openadsdk.core.loader.api.RewardCallback;
import com.bytedance.sdk.openadsdk.core.loader.api.RewardListener;
import com.bytedance.sdk.openadsdk.core.model.AdEventInfo;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;
import com.bytedance.sdk.openadsdk.core.model.EventLogEntry;

/**
 * A loader of full-screen ads for a slot: each loaded ad gets its listener from {@link #createAdCallback}; the
 * loader's {@link AdListener} hears when an ad is ready (video cached or rendered) and when a shown ad is done.
 */
public class RewardAdLoader {
    private boolean enabled;

    /** Who waits on the loader's ads. */
    public interface AdListener {
        AdCallback getCallback();
    }

    public interface AdCallback {
        void onVideoReady(AdSlot2 slot, AdInfo4 ad);

        void onRenderReady(AdSlot2 slot, AdInfo4 ad);

        void onAdResult(AdSlot2 slot, AdInfo4 ad, RewardVideoAd2 rewardAd, boolean showVideo);
    }

    protected AdListener adListener;

    public RewardAdLoader(CacheConfigProvider p0) {
    }

    public RewardAdLoader() {
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public RewardListener createAdCallback(AdInfo4 p0, AdSlot2 p1, RewardCallback p2, Bundle p3) {
        return null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean shouldSkipAd(AdResponse p0, AdSlot2 p1) {
        return false;
    }

    /**
     * After a shown ad closed: when the loader is on, the slot's next ad is asked for and, unless the loader skips
     * it, made ready through its listener, so that the next show has one.
     */
    protected void showAd(RewardListener closed, AdInfo4 ad, final AdSlot2 slot) {
        if (!isEnabled() || slot == null) {
            return;
        }
        AppContext.getRequestCallbacks().requestAd(slot, new EventLogEntry(), slot.getAdType(), new AdRequestCallbacks.Callback<AdResponse>() {
            @Override
            public void onAdLoaded(AdResponse response, AdEventInfo info) {
                if (response == null || response.getAdList() == null || response.getAdList().isEmpty() || shouldSkipAd(response, slot)) {
                    return;
                }
                RewardListener next = createAdCallback(response.getAdList().get(0), slot, null, new Bundle());
                if (next != null) {
                    next.onLoadSuccess();
                }
            }

            @Override
            public void onError(int code, String message, AdEventInfo info) {
            }
        });
    }
}
