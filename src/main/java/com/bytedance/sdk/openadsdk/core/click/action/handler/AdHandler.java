package com.bytedance.sdk.openadsdk.core.click.action.handler;

import com.bytedance.sdk.openadsdk.core.model.AdInfo2;
import java.util.Map;
import org.json.JSONObject;

public interface AdHandler {
    default void isClickToDownload(AdInfo2 p0) {
        
    }

    default void isPermissionRequired(AdInfo2 p0) {
        
    }

    default void isVideoLandingAd(AdInfo2 p0) {
        
    }

    boolean launch(Map<String, Object> p0);

    default void putTrackExtraMap(Map<String,Object> p0, AdInfo2 p1) {
        
    }

    default void report(String p0, String p1, int p2, JSONObject p3) {
        
    }
}
