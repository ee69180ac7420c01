package com.bytedance.sdk.openadsdk.timing.listener;

import org.json.JSONObject;

/** Fills an event's parameters just before it is sent. */
public interface TimingListener {
    void accept(JSONObject params);
}
