package com.bytedance.sdk.component.fetch;

import java.util.Map;

/** What a material fetch got: the response's headers, where it came from (network or a cache), and its times. */
public class FetchResult {
    private final Map<String, String> netResponse;
    private final Object cacheSource;
    private final Timing timing;

    public FetchResult(Map<String, String> netResponse, Object cacheSource, Timing timing) {
        this.netResponse = netResponse;
        this.cacheSource = cacheSource;
        this.timing = timing;
    }

    public Object getCacheSource() {
        return cacheSource;
    }

    public Map<String, String> getNetResponse() {
        return netResponse;
    }

    public Timing getTiming() {
        return timing;
    }

    /** When the fetch started, connected and ended (elapsed real time, ms). */
    public static class Timing {
        private final long startTime;
        private final long connectTime;
        private final long endTime;

        public Timing(long startTime, long connectTime, long endTime) {
            this.startTime = startTime;
            this.connectTime = connectTime;
            this.endTime = endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getConnectTime() {
            return connectTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
