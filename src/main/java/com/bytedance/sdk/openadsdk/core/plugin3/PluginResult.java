/*
 * Holds a plugin call's result. Neither constructor reads its arguments, so rawResult stays null
 * and success stays false, and getError returns nothing.
 */
package com.bytedance.sdk.openadsdk.core.plugin3;

import android.util.SparseArray;

public class PluginResult {
    private JsonWrapper rawResult;
    private boolean success;

    public PluginResult(SparseArray<Object> p0, int p1) {
    }

    public PluginResult() {
    }

    public void getError() {
    }

    public JsonWrapper getRawResult() {
        return rawResult;
    }

    public boolean isSuccess() {
        return success;
    }
}
