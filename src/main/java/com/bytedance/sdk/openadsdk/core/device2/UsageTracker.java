/*
 * One shared tracker, reached through getInstance, offers timing calls keyed by a string; as
 * written, starting, stopping and the single-active check all do nothing.
 */
package com.bytedance.sdk.openadsdk.core.device2;

public class UsageTracker {
    private static final UsageTracker INSTANCE = new UsageTracker();

    public void checkSingleActive() {
    }

    public static com.bytedance.sdk.openadsdk.core.device2.UsageTracker getInstance() {
        return INSTANCE;
    }

    public void startTiming(String p0) {
    }

    public void stopTiming(String p0) {
    }
}
