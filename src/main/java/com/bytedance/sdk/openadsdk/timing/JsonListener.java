package com.bytedance.sdk.openadsdk.timing;

import com.bytedance.sdk.component.utils.ExceptionLogger;

import org.json.JSONException;
import org.json.JSONObject;

/** Adds its fields (a timestamp, and those of the listener it chains to) to an event's JSON. */
public interface JsonListener {
    /** The report's form: adds the fields, logging a JSON error instead of throwing it. */
    default void accept(JSONObject json) {
        try {
            addTimestamp(json);
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
    }

    void addTimestamp(JSONObject json) throws JSONException;
}
