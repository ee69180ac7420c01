package com.bytedance.sdk.openadsdk.core.frequency;

public class DailyShowCounter {
    public static void isLimitReached(String p0) {
    }
}
