package com.bytedance.pangle.event;

import org.json.JSONObject;

/** Told of the plugin host's events: the event key, then its category, metric and extra data. */
public interface PluginListener2 {
    void onEvent(String key, JSONObject category, JSONObject metric, JSONObject extra);
}
