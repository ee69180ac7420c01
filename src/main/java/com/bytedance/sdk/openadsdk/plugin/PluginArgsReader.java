package com.bytedance.sdk.openadsdk.plugin;

import android.util.SparseArray;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.bridge.CallbackResultBuilder;

import app.result.impl.ValueSetBuilder;

/**
 * Reads a call's result array (as {@link CallbackResultBuilder} writes it): success, its code, its message and
 * the values it carries.
 */
public class PluginArgsReader {
    private boolean flag;
    private String name;
    private boolean success;
    private int useTime;
    private PluginValueSet valueSet;
    private PluginValueSet values;

    @SuppressWarnings("unchecked")
    public PluginArgsReader(SparseArray<Object> p0) {
        if (p0 == null) {
            return;
        }
        Object ok = p0.get(CallbackResultBuilder.KEY_SUCCESS);
        success = ok instanceof Boolean && (Boolean) ok;
        flag = success;
        Object code = p0.get(CallbackResultBuilder.KEY_CODE);
        useTime = code instanceof Integer ? (Integer) code : 0;
        Object message = p0.get(CallbackResultBuilder.KEY_MESSAGE);
        name = message instanceof String ? (String) message : null;
        Object extra = p0.get(CallbackResultBuilder.KEY_EXTRA);
        if (extra instanceof SparseArray) {
            valueSet = ValueSetBuilder.from((SparseArray<Object>) extra).build();
        } else if (extra instanceof PluginValueSet) {
            valueSet = (PluginValueSet) extra;
        }
        values = valueSet;
    }

    public PluginArgsReader() {
    }

    public String getName() {
        return name;
    }

    public int getUseTime() {
        return useTime;
    }

    public PluginValueSet getValueSet() {
        return valueSet;
    }

    public PluginValueSet getValues() {
        return values;
    }

    public boolean hasFlag() {
        return flag;
    }

    public boolean isSuccess() {
        return success;
    }
}
