package com.bytedance.sdk.component.action.config.store;

import org.json.JSONObject;

public class ActionConfigStore {
    public static void register(JSONObject p0) {
    }
}
