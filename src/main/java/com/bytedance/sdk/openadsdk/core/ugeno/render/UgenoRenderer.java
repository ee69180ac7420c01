/*
 * dismiss takes no arguments and returns without any effect.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.render;

public class UgenoRenderer {
    public void dismiss() {
    }
}
