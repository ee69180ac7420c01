/*
 * isBlocked reads a private static flag that starts false and has no setter.
 */
package com.bytedance.sdk.openadsdk.core.stats;

public class StatsGate {
    private static boolean blocked;

    public static boolean isBlocked() {
        return blocked;
    }
}
