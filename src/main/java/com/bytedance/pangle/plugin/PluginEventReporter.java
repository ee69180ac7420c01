/*
 * Packs one install event into the three JSON objects that PluginListener2.onEvent takes and hands
 * them, under the given key, to the EventDispatcher singleton. The status code, package name and
 * version go into category, the duration goes into metric, and the message goes into extra.
 */
package com.bytedance.pangle.plugin;

import com.bytedance.pangle.event.EventDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports a plugin install event to the host's listeners. */
public final class PluginEventReporter {
    private PluginEventReporter() {
    }

    public static void report(String key, int code, String pluginName, int version, long durationMillis, String message) {
        JSONObject category = new JSONObject();
        JSONObject metric = new JSONObject();
        JSONObject extra = new JSONObject();
        // If a JSONException is thrown, the objects stay partly filled and the event is still
        // dispatched with whatever was already put.
        try {
            category.put("status_code", code);
            category.put("plugin_package_name", pluginName);
            category.put("version_code", version);
            metric.put("duration", durationMillis);
            extra.put("message", message);
        } catch (JSONException ignored) {
        }
        EventDispatcher.getInstance().notifyListeners(key, category, metric, extra);
    }
}
