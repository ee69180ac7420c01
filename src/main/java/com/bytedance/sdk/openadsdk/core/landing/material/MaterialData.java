/*
 * onResult takes a boolean that its empty body ignores.
 */
package com.bytedance.sdk.openadsdk.core.landing.material;

public class MaterialData {
    public void onResult(boolean p0) {
    }
}
