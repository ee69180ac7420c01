/*
 * Two constructors, one taking a String, both with empty bodies, so nothing is stored.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.m.vf;

public class v {
    public v(String p0) {
    }

    public v() {
    }
}
