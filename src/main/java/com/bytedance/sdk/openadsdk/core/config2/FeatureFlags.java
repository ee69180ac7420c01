/*
 * Decides whether a sampled key is enabled, using a per-key rate from the settings' sample-rate
 * JSON. Missing settings, an empty key, a rate outside [0, 1), a reserved key or any thrown error
 * all resolve to enabled. So only a non-reserved key with a rate in [0, 1) can be turned off, by
 * the sampler's draw.
 */
package com.bytedance.sdk.openadsdk.core.config2;

import android.text.TextUtils;

import com.app.text.crypto.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.report.KeyFilter;
import com.bytedance.sdk.openadsdk.core.sampling.Sampler;

import org.json.JSONObject;

public class FeatureFlags {
    /**
     * d is the rate used when the key is absent; StatsReporter passes 1.0, so an unlisted key is
     * always enabled there.
     */
    public static boolean isFeatureEnabled(String str, double d) {
        JSONObject sampleRates = AppContext.getSettings().getSampleRates();
        if (sampleRates == null || TextUtils.isEmpty(str)) {
            return true;
        }
        try {
            double optDouble = sampleRates.optDouble(str, d);
            // Rates outside [0, 1) always enable the feature
            if (optDouble >= 1.0d || optDouble < 0.0d) {
                return true;
            }
            // Reserved keys bypass sampling even when a low rate is configured for them.
            if (KeyFilter.reservedKeys.contains(str)) {
                return true;
            }
            return Sampler.shouldSample((float) optDouble, false);
        } catch (Throwable e) {
            // Errors are logged and fail open, keeping the feature on.
            Logger2.error(new StringBuilder(StringDecoder.decode(new byte[]{}, 175)).append(e.getMessage()).toString());
            return true;
        }
    }
}
