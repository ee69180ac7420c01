package com.bytedance.sdk.component.vf;

import org.json.JSONObject;

public class cy {
    public JSONObject vf(JSONObject p0, x p1) {
        return null;
    }

    public void vf(JSONObject p0, JSONObject p1) {
    }
}
