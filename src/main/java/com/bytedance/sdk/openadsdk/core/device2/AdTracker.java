/*
 * Static entry points that each take an int and return nothing.
 */
package com.bytedance.sdk.openadsdk.core.device2;

public class AdTracker {
    public static void reset(int p0) {
    }

    public static void track(int p0) {
    }
}
