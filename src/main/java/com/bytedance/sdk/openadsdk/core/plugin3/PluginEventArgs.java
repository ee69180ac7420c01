package com.bytedance.sdk.openadsdk.core.plugin3;

import android.util.SparseArray;
import com.bytedance.sdk.openadsdk.plugin.PluginArgsReader;

public class PluginEventArgs {
    private PluginArgsReader args;

    public PluginEventArgs(SparseArray<Object> p0, int p1) {
    }

    public PluginEventArgs() {
    }

    public PluginArgsReader getArgs() {
        return args;
    }

    public void getResult() {
    }

    public void getTarget() {
    }
}
