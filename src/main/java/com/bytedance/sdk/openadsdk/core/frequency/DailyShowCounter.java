package com.bytedance.sdk.openadsdk.core.frequency;

public class DailyShowCounter {
    /**
     * The day's show count against the daily limit is kept by the obfuscated {@code core.g.qv.vf(String)}, which is
     * left out (its hubs {@code s}/{@code vf} are not in the tree): until it compiles no limit is reached here.
     */
    public static boolean isLimitReached(String p0) {
        return false;
    }
}
