package com.bytedance.pangle;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

/** The plugin configs the host was given (none here: no plugin is configured) and its decoder of plugin info. */
public final class PluginManager2 {
    private static final PluginManager2 INSTANCE = new PluginManager2();

    private PluginManager2() {
    }

    public static PluginManager2 getInstance() {
        return INSTANCE;
    }

    public Map<String, JSONObject> getPluginConfigs() {
        return Collections.emptyMap();
    }

    public ZeusPluginDecodeCallback getDecodeCallback() {
        return null;
    }
}
