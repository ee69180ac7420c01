package com.bytedance.sdk.openadsdk.core.tt.vf;

import org.json.JSONException;
import org.json.JSONObject;

/** The data of a stats event of the event log (core/tt/v): its label and its JSON text. */
public class s {
    private String label;
    private String body;

    public static s s() {
        return new s();
    }

    public s vf(String label) {
        this.label = label;
        return this;
    }

    public s s(String body) {
        this.body = body;
        return this;
    }

    public JSONObject vf() {
        JSONObject data;
        try {
            data = body != null ? new JSONObject(body) : new JSONObject();
            data.put("label", label);
        } catch (JSONException e) {
            data = new JSONObject();
        }
        return data;
    }
}
