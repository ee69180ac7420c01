/*
 * Eager singleton: INSTANCE is made once when the class loads, so every getInstance call returns
 * that same loader.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.loader;

import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;

public class RewardLoader {
    private static final RewardLoader INSTANCE = new RewardLoader();

    public static com.bytedance.sdk.openadsdk.core.component.reward.loader.RewardLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Loads another ad for a slot and hands the outcome to the given wrapper.
     */
    public void loadAgainAd(AdSlot2 p0, String p1, int p2, LoadListenerWrapper p3) {
    }
}
