package com.bytedance.sdk.openadsdk.core.ugeno.render;

import com.bytedance.sdk.openadsdk.core.ugeno.resource.TemplateConfig2;
import org.json.JSONObject;

public class PageQuery {
    public static void query(TemplateConfig2 p0, Object p1) {
    }

    public static class Callback {
        public void onResult(JSONObject p0) {
        }
    }
}
