package com.bytedance.sdk.openadsdk.core.frequency;

public class DailyShowCounter {
    /** No daily show limit is recorded anywhere in the SDK, so none is ever reached. */
    public static boolean isLimitReached(String p0) {
        return false;
    }
}
