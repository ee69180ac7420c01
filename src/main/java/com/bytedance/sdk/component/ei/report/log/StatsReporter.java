package com.bytedance.sdk.component.ei.report.log;

import com.bytedance.sdk.component.event.api.RequestConfig;

import java.util.concurrent.atomic.AtomicLong;

/** Adds to the event pipeline's counters, when the host's dispatch config turns stats on. */
public final class StatsReporter {
    private StatsReporter() {
    }

    private static boolean enabled(RequestConfig config) {
        return config != null && config.getDispatchConfig() != null && config.getDispatchConfig().isStatsEnabled();
    }

    public static void increment(AtomicLong counter, int delta, RequestConfig config) {
        if (counter != null && enabled(config)) {
            counter.addAndGet(delta);
        }
    }
}
