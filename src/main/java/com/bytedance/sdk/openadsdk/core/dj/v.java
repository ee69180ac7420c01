package com.bytedance.sdk.openadsdk.core.dj;

/** The event log's report gate (core/tt/v.cy()): no readable meaning, off. */
public class v {
    public static boolean vf() {
        return false;
    }
}
