package com.bytedance.sdk.openadsdk.core.tt.vf;

import org.json.JSONException;
import org.json.JSONObject;

/** The data of a stats event of the event log (core/tt/v): its label and its JSON text. */
public class s extends vf {
    private String label;
    private String body;
    private JSONObject ad;

    public static s s() {
        return new s();
    }

    public s vf(String label) {
        this.label = label;
        return this;
    }

    /** The ad's ids (core/device2/hs.ei). */
    public s vf(JSONObject ad) {
        this.ad = ad;
        return this;
    }

    public s s(String body) {
        this.body = body;
        return this;
    }

    @Override
    public JSONObject vf() {
        JSONObject data;
        try {
            data = body != null ? new JSONObject(body) : new JSONObject();
            data.put("label", label);
            if (ad != null) {
                data.put("ad", ad);
            }
        } catch (JSONException e) {
            data = new JSONObject();
        }
        return data;
    }
}
