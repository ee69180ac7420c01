/*
 * One shared instance holds a stats map. getStats returns that map, which is null until assigned,
 * and record takes a key without storing it.
 */
package com.bytedance.sdk.openadsdk.core;

import java.util.Map;

public class StatsRecorder {
    private static final StatsRecorder INSTANCE = new StatsRecorder();
    private Map<String,String> stats;

    public static com.bytedance.sdk.openadsdk.core.StatsRecorder getInstance() {
        return INSTANCE;
    }

    public Map<String,String> getStats() {
        return stats;
    }

    public void record(String p0) {
    }
}
