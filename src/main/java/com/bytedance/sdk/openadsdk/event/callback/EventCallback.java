package com.bytedance.sdk.openadsdk.event.callback;

import com.bytedance.sdk.component.utils.ExceptionLogger;
import com.bytedance.sdk.openadsdk.timing.listener.TimingListener;

import org.json.JSONException;
import org.json.JSONObject;

/** The reporters' form of {@link TimingListener}: fills the event's JSON, which may throw. */
public abstract class EventCallback implements TimingListener {
    public abstract void fill(JSONObject params) throws JSONException;

    @Override
    public void accept(JSONObject params) {
        try {
            fill(params);
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
    }
}
