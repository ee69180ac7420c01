package com.bytedance.sdk.openadsdk.core.plugin3;

import android.util.SparseArray;
import com.bytedance.sdk.openadsdk.plugin.PluginArgsReader;

/** One call event from the plugin: its arguments (a value-set array) and the event type. */
public class PluginEventArgs {
    private final SparseArray<Object> result;

    public PluginEventArgs(SparseArray<Object> result, int type) {
        this.result = result;
    }

    public PluginEventArgs() {
        this(null, 0);
    }

    public PluginArgsReader getArgs() {
        return result != null ? new PluginArgsReader(result) : null;
    }

    public SparseArray<Object> getResult() {
        return result;
    }

    /** What the event is about: the plugin's value set when it sent one, else its raw arguments. */
    public Object getTarget() {
        PluginArgsReader args = getArgs();
        return args != null && args.getValueSet() != null ? args.getValueSet() : result;
    }
}
