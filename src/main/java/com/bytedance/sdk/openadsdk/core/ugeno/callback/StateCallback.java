/*
 * Two empty onResult overloads: a primitive int binds to onResult(int), and an Integer binds to
 * onResult(Object).
 */
package com.bytedance.sdk.openadsdk.core.ugeno.callback;

public class StateCallback {
    public void onResult(int p0) {
    }

    public void onResult(Object p0) {
    }
}
