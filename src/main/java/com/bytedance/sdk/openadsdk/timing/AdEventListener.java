package com.bytedance.sdk.openadsdk.timing;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import org.json.JSONObject;

public interface AdEventListener {
    default void appendExtra(JSONObject p0, AdInfo4 p1) {
        
    }

    default void appendExtra(JSONObject p0, Object p1) {
        
    }

    void fillParams(JSONObject p0);

    default void getUgenoInfo() {
        
    }
}
