/*
 * initialize takes no arguments and does nothing, so repeated calls change nothing.
 */
package com.bytedance.sdk.openadsdk.core.monitor.stats;

public class StatsManager {
    public static void initialize() {
    }
}
