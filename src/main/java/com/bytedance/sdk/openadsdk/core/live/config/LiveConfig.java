/*
 * getRewardFlag returns 0 for every ad, a null ad included.
 */
package com.bytedance.sdk.openadsdk.core.live.config;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class LiveConfig {
    public static int getRewardFlag(AdInfo4 p0) {
        return 0;
    }
}
