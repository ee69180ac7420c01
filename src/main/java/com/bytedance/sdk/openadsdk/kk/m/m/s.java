package com.bytedance.sdk.openadsdk.kk.m.m;

import org.json.JSONObject;

/** An ad's click creative (AdInfo4.getClickCreativeInfo): its event track list, a JSON array text. */
public class s {
    private final JSONObject json;

    public s(JSONObject json) {
        this.json = json;
    }

    public String be() {
        return json.optString("event_track", null);
    }
}
