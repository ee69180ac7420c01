package com.bytedance.sdk.openadsdk.core.tt.vf;

import org.json.JSONObject;

/** The data of an event log entry. */
public class vf {
    public JSONObject vf() {
        return new JSONObject();
    }
}
