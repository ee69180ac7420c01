/*
 * Maps an ad to a reward type; as written, every input gives 0.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.util;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class RewardAdHelper {
    public static int getRewardType(AdInfo4 p0) {
        return 0;
    }
}
