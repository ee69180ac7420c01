package com.bytedance.sdk.openadsdk.core.device2;

import java.util.concurrent.atomic.AtomicInteger;

/** A landing page's count of the resources served from the offline packages (the packages themselves: AdInfo2). */
public class WebResourceCache {

    public static class PathStats {

        private final String path;

        private final AtomicInteger successCount = new AtomicInteger(0);

        private final AtomicInteger failureCount = new AtomicInteger(0);

        public PathStats(String path) {
            this.path = path;
        }

        public String getPath2() {
            return path;
        }

        public int getSuccessCount() {
            return successCount.get();
        }

        public int getFailureCount() {
            return failureCount.get();
        }

        public void recordSuccess() {
            successCount.incrementAndGet();
        }

        public void recordFailure() {
            failureCount.incrementAndGet();
        }
    }
}
