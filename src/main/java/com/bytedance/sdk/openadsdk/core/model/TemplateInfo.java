/*
 * Holds a template's title, subtitle and count read from a JSON object, keeps that object for
 * later reading, and tracks whether it is selected.
 */
package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.openadsdk.core.ugeno.resource.TemplateConfig2;
import com.strings.codec.text.StringDecoder;

import app.strings.codec.text.crypto.TextDecoder;

import org.json.JSONObject;

public class TemplateInfo {

    private String title;
    private String subtitle;
    private int count;
    private JSONObject json;

    /**
     * Not read from the JSON: it starts false and changes only through setSelected.
     */
    private boolean selected;

    /**
     * A null object leaves title, subtitle and json null and count 0.
     */
    public TemplateInfo(JSONObject jsonParams) {
        if (jsonParams != null) {
            this.json = jsonParams;
            this.count = jsonParams.optInt(StringDecoder.decode(new byte[]{}, 162));
            this.title = jsonParams.optString(TextDecoder.decode(new byte[]{}, 18));
            this.subtitle = jsonParams.optString(TextDecoder.decode(new byte[]{}, 53));
        }

        TemplateConfig2 config2 = new TemplateConfig2();
        config2.setSubtitle(getSubtitle());
        config2.setTitle(getTitle());
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * Returns the same object as getJson.
     */
    public JSONObject getJsonData() {
        return json;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean s) {
        this.selected = s;
    }
}
