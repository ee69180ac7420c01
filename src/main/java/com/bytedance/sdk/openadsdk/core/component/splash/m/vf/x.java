/*
 * s always returns null and cy does nothing; the public static field vf is one mutable slot shared
 * by all code.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.m.vf;

import com.bytedance.sdk.openadsdk.core.model.yr;

public class x {
    public static Object vf;

    public void cy() {
    }

    public yr s() {
        return null;
    }
}
