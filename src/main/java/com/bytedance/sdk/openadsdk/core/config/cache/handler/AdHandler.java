/*
 * handle returns false for every map, empty or not, and reads none of it.
 */
package com.bytedance.sdk.openadsdk.core.config.cache.handler;

import java.util.Map;

public class AdHandler {
    public boolean handle(Map<String, Object> p0) {
        return false;
    }
}
