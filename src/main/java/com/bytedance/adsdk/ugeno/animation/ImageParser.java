package com.bytedance.adsdk.ugeno.animation;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

/**
 * The page a tree is built for: its context and its page parameters, which are also the template data.
 */
public class ImageParser {
    private Context context;
    private Map<String, Object> extras;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setParams(Map<String, Object> params) {
        this.extras = params;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /** The page parameters as the JSON the templates read their values from. */
    public JSONObject getJson() {
        return extras == null ? null : new JSONObject(extras);
    }
}
