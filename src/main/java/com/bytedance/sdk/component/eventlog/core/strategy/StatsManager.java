package com.bytedance.sdk.component.eventlog.core.strategy;

import java.util.concurrent.atomic.AtomicLong;

/** The event log's own stats: how many stored events were deleted. */
public final class StatsManager {
    public static volatile StatsManager sInstance = new StatsManager();
    private final AtomicLong reporter = new AtomicLong();

    private StatsManager() {
    }

    public AtomicLong getReporter() {
        return reporter;
    }
}
