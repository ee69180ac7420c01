/*
 * createAdCallback always returns null and shouldSkipAd always returns false, whatever their
 * inputs. Both constructors and isFullScreenAd have empty bodies, and isEnabled returns a private
 * field that starts false.
 */
package com.bytedance.sdk.openadsdk.core.cy.reward;

import android.os.Bundle;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.cache.config.CacheConfigProvider;
import com.bytedance.sdk.openadsdk.core.loader.api.RewardCallback;
import com.bytedance.sdk.openadsdk.core.loader.api.RewardListener;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;

public class RewardAdLoader {
    private boolean enabled;

    public RewardAdLoader(CacheConfigProvider p0) {
    }

    public RewardAdLoader() {
    }

    public RewardListener createAdCallback(AdInfo4 p0, AdSlot2 p1, RewardCallback p2, Bundle p3) {
        return null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void isFullScreenAd(AdInfo4 p0) {
    }

    /**
     * False for any response and slot, including null ones.
     */
    public boolean shouldSkipAd(AdResponse p0, AdSlot2 p1) {
        return false;
    }
}
