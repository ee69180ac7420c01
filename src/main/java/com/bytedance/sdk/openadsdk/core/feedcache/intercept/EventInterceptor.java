/*
 * intercept takes a map of event fields and returns null rather than the map, so callers must
 * handle null; reportInfo has an empty body.
 */
package com.bytedance.sdk.openadsdk.core.feedcache.intercept;

import java.util.Map;

public class EventInterceptor {
    public Map<String, Object> intercept(Map<String, Object> p0) {
        return null;
    }

    public void reportInfo(boolean p0, boolean p1, String p2, String p3, String p4) {
    }
}
