package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

/** One material meta of an ad: the package that a click opens. */
public class mp extends JsonModel {
    public mp(JSONObject json) {
        super(json);
    }

    public String vf() {
        return json.optString("package_name", "");
    }

    /** Whether the click package is named. */
    public boolean x() {
        return !vf().isEmpty();
    }
}
