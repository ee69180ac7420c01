package com.bytedance.sdk.openadsdk.core.click.handler.action;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import java.util.Map;
import org.json.JSONObject;

public interface AdHandler {
    default void getLinkType(AdInfo4 p0, String p1) {
        
    }

    default void getLinkUrl(AdInfo4 p0, String p1) {
        
    }

    boolean handle(Map<String, Object> p0);

    void handle(Map<String,Object> p0);

    default void hasLink(AdInfo4 p0, String p1) {
        
    }

    default void report(String p0, String p1, int p2, JSONObject p3) {
        
    }
}
