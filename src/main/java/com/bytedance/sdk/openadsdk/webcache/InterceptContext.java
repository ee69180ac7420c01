package com.bytedance.sdk.openadsdk.webcache;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** What a landing page's resource handlers (the cache, the report) share: the page loads, the kept resources, a worker. */
public interface InterceptContext {
    /** How many pages the web view has loaded so far (the report files its records under this count). */
    AtomicInteger getLoadCount();

    /** The resources kept for the cache: per page, per resource key, the bytes. */
    HashMap<String, HashMap<String, byte[]>> getResourceCache();

    /** Runs the task on the interceptor's worker, one task at a time. */
    void runOnExecutor(Runnable task);
}
