package com.bytedance.sdk.openadsdk.core.component.reward.util;

/** How the reward reports write a switch: 1 on, 0 off. */
public class RewardReportUtils {
    public static int toReportValue(boolean enabled) {
        return enabled ? 1 : 0;
    }
}
