/*
 * Keeps no state; the one-argument constructor discards the object it is given.
 */
package com.bytedance.sdk.openadsdk.bridge.plugin.wrapper;

public class FunctionWrapper {
    public FunctionWrapper(Object p0) {
    }

    public FunctionWrapper() {
    }
}
