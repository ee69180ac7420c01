package com.bytedance.sdk.openadsdk.core.component.reward.loader;

import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.AdRequestCallbacks;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.component.reward.RenderParams;
import com.bytedance.sdk.openadsdk.core.model.AdEventInfo;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;
import com.bytedance.sdk.openadsdk.core.model.EventLogEntry;

/** Loads the ad a reward page plays again, through the SDK's ad request for the slot the first ad came from. */
public class RewardLoader {
    private static final RewardLoader INSTANCE = new RewardLoader();

    public static com.bytedance.sdk.openadsdk.core.component.reward.loader.RewardLoader getInstance() {
        return INSTANCE;
    }

    public void loadAgainAd(final AdSlot2 slot, String creativeId, int playCount, final LoadListenerWrapper listener) {
        if (slot == null) {
            listener.onError(-1, "no slot");
            return;
        }
        AppContext.getRequestCallbacks().requestAd(slot, new EventLogEntry(), slot.getAdType(), new AdRequestCallbacks.Callback<AdResponse>() {
            @Override
            public void onAdLoaded(AdResponse response, AdEventInfo info) {
                if (response == null || response.getAdList() == null || response.getAdList().isEmpty()) {
                    listener.onError(-3, "no ad");
                    return;
                }
                RenderParams ad = new RenderParams(response.getAdList().get(0), slot);
                listener.onAdLoaded(ad);
                listener.onVideoCached();
                listener.onAdVideoCached(ad);
            }

            @Override
            public void onError(int code, String message, AdEventInfo info) {
                listener.onError(code, message);
            }
        });
    }
}
