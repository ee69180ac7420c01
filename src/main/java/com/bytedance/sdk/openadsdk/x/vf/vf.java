package com.bytedance.sdk.openadsdk.x.vf;

import com.bytedance.sdk.openadsdk.event.callback.EventCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** A play event's filler (x/s/qv): the reporters' {@link EventCallback} under the video events' name. */
public abstract class vf extends EventCallback {
    public abstract void vf(JSONObject report) throws JSONException;

    @Override
    public void fill(JSONObject params) throws JSONException {
        vf(params);
    }
}
