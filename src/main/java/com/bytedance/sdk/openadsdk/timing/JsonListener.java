package com.bytedance.sdk.openadsdk.timing;

import org.json.JSONObject;

public interface JsonListener {
    default void accept(JSONObject p0) {
        
    }

    void addTimestamp(JSONObject p0);
}
