/*
 * Both constructors leave json null, so getJson returns null for every instance.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

import org.json.JSONObject;

public class ItemModel {
    private JSONObject json;

    public ItemModel(JSONObject p0, int p1) {
    }

    public ItemModel() {
    }

    public JSONObject getJson() {
        return json;
    }
}
