package com.bytedance.sdk.openadsdk.core.component.reward.util;

public class RewardReportUtils {
    public static void toReportValue(boolean p0) {
    }
}
