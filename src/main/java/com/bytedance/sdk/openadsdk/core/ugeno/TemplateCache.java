/*
 * Eager singleton reached through getInstance; getTemplate returns null for any pair of strings,
 * so callers must treat every lookup as a miss.
 */
package com.bytedance.sdk.openadsdk.core.ugeno;

import org.json.JSONObject;

public class TemplateCache {
    private static final TemplateCache INSTANCE = new TemplateCache();

    public static com.bytedance.sdk.openadsdk.core.ugeno.TemplateCache getInstance() {
        return INSTANCE;
    }

    public JSONObject getTemplate(String p0, String p1) {
        return null;
    }
}
