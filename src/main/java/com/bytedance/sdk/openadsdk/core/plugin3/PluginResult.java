package com.bytedance.sdk.openadsdk.core.plugin3;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.plugin.PluginArgsReader;

import org.json.JSONObject;

/** The plugin's answer to a call: its success and the JSON it sent back (3 on success, 4 the error's). */
public class PluginResult {
    private JsonWrapper rawResult;
    private boolean success;

    public PluginResult(SparseArray<Object> p0, int p1) {
        PluginArgsReader reader = new PluginArgsReader(p0);
        success = reader.isSuccess();
        PluginValueSet values = reader.getValueSet();
        JSONObject json = values != null ? values.objectValue(success ? 3 : 4, JSONObject.class) : null;
        if (json != null) {
            rawResult = new JsonWrapper(json);
        }
    }

    public PluginResult() {
    }

    /** The error the plugin answered with; null when it succeeded or sent none. */
    public JsonWrapper getError() {
        return success ? null : rawResult;
    }

    public JsonWrapper getRawResult() {
        return rawResult;
    }

    public boolean isSuccess() {
        return success;
    }
}
