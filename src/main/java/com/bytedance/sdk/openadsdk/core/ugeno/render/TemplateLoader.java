/*
 * Static load takes two objects and returns at once; the nested Callback offers two empty JSON
 * hooks.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import org.json.JSONObject;

public class TemplateLoader {
    public static void load(Object p0, Object p1) {
    }

    public static class Callback {
        public void onLoaded(JSONObject p0) {
        }

        public void onResult(JSONObject p0) {
        }
    }
}
