/*
 * Its handleCacheConfig takes a JSON config and leaves it unread; the class keeps no state.
 */
package com.bytedance.sdk.openadsdk.core.cache3;

import org.json.JSONObject;

public class AdCacheStore {
    public void handleCacheConfig(JSONObject p0) {
    }
}
