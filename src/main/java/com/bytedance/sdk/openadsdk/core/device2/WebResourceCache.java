/*
 * One shared cache instance for web resources, plus a nested tally of successes and failures per
 * path. The instance methods for cleanup, lookup, interception and preload have empty bodies or
 * return null as written. PathStats keeps its counts in atomic integers, so several threads can
 * record outcomes for the same path without a lock.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.webkit.WebResourceResponse;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class WebResourceCache {
    /**
     * Created once when the class loads, so getInstance returns the same object on every call and
     * needs no lock.
     */
    private static final WebResourceCache INSTANCE = new WebResourceCache();

    public void cleanupExpiredFiles(Object p0) {
    }

    public List<Object> findItemsForUrl(String p0) {
        return null;
    }

    public static com.bytedance.sdk.openadsdk.core.device2.WebResourceCache getInstance() {
        return INSTANCE;
    }

    public void interceptRequest(WebResourceResponse p0, String p1, List<Object> p2, Object p3) {
    }

    public void preload(List<?> p0, Object p1) {
    }

    /**
     * Tallies outcomes for one path: the path is fixed at construction, and each count starts at
     * zero and rises by one per record call, wrapping to Integer.MIN_VALUE past Integer.MAX_VALUE
     * as AtomicInteger does.
     */
    public static class PathStats {

        private final String path;

        /**
         * incrementAndGet makes each concurrent recordSuccess count exactly once, where a plain
         * int++ could lose updates.
         */
        private final AtomicInteger successCount = new AtomicInteger(0);

        private final AtomicInteger failureCount = new AtomicInteger(0);

        public PathStats(String path) {
            this.path = path;
        }

        /**
         * Returns the path exactly as the constructor got it, null included.
         */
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
