/*
 * onRenderFail takes an int and does nothing unless a subclass overrides it.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.callback;

public class RenderListener {
    public void onRenderFail(int p0) {
    }
}
