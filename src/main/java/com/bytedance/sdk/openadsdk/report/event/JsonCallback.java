package com.bytedance.sdk.openadsdk.report.event;

import org.json.JSONException;
import org.json.JSONObject;

/** Fills an event's extra fields when it is sent. */
public interface JsonCallback {
    void fillExtra(JSONObject json) throws JSONException;
}
