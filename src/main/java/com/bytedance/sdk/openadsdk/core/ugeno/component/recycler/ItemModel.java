package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

import org.json.JSONObject;

/** One item of a template's list: its data and its type (the hash of the template node that draws it). */
public class ItemModel {
    private JSONObject json;
    private int type;

    public ItemModel(JSONObject json, int type) {
        this.json = json;
        this.type = type;
    }

    public ItemModel() {
    }

    public JSONObject getJson() {
        return json;
    }

    public int getType() {
        return type;
    }

    public void setData(JSONObject json) {
        this.json = json;
    }

    public void setType(int type) {
        this.type = type;
    }
}
