/*
 * A holder of a name, a use time, two value sets and two flags, exposed only by getters. Both
 * constructors have empty bodies, including the one given a SparseArray. Every getter therefore
 * returns null, zero or false.
 */
package com.bytedance.sdk.openadsdk.plugin;

import android.util.SparseArray;
import com.bykv.vk.openvk.api.proto.PluginValueSet;

public class PluginArgsReader {
    private boolean flag;
    private String name;
    private boolean success;
    private int useTime;
    private PluginValueSet valueSet;
    private PluginValueSet values;

    public PluginArgsReader(SparseArray<Object> p0) {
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
