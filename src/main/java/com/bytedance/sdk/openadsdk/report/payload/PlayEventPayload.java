package com.bytedance.sdk.openadsdk.report.payload;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** The values of one video play event (x/s/qv): each setter keeps a value, {@link #a_} adds them to the event's JSON. */
public abstract class PlayEventPayload {
    private final JSONObject values = new JSONObject();

    protected final void put(String key, Object value) {
        try {
            values.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public void a_(JSONObject json) throws JSONException {
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            json.put(key, values.get(key));
        }
    }
}
