package com.bytedance.sdk.openadsdk.core.frequency;

import com.bytedance.sdk.openadsdk.core.g.qv;

public class DailyShowCounter {
    /** Whether the day's show count of this id has reached the settings' daily limit ({@code core.g.qv} keeps it). */
    public static boolean isLimitReached(String p0) {
        return qv.vf(p0);
    }
}
