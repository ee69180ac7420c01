/*
 * Two methods, getFlag and getIntValue, both return void and have empty bodies.
 */
package com.bytedance.sdk.openadsdk.core.config;

public class AdConfig {
    public void getFlag() {
    }

    public void getIntValue(String p0) {
    }
}
