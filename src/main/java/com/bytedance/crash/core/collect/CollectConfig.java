package com.bytedance.crash.core.collect;

/** How often the ANR poller samples (in seconds between checks of the main looper). */
public final class CollectConfig {
    private static volatile long intervalSeconds = 5;

    private CollectConfig() {
    }

    public static void configure(long seconds) {
        intervalSeconds = seconds;
    }

    public static long getIntervalSeconds() {
        return intervalSeconds;
    }
}
