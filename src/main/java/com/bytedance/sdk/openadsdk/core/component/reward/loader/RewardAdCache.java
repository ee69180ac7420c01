/*
 * Lookup of a reward ad by a string and a long. As written, both getInstance and getAd return
 * null, so callers must handle a null cache and a null ad.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.loader;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class RewardAdCache {
    public AdInfo4 getAd(String p0, long p1) {
        return null;
    }

    public static com.bytedance.sdk.openadsdk.core.component.reward.loader.RewardAdCache getInstance(boolean p0, boolean p1) {
        return null;
    }
}
