package com.bytedance.sdk.openadsdk.core;

/** The SDK state switches the event log reads (core/tt): no readable meaning, both off. */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private final com.bytedance.sdk.openadsdk.core.k.vf splashTracker = new com.bytedance.sdk.openadsdk.core.k.vf();
    private volatile boolean splashDone;

    public static b_2 kk() {
        return INSTANCE;
    }

    public boolean uv() {
        return false;
    }

    /** The downloader host's feature switch (fc/qv/p.m()): no readable meaning, off. */
    public boolean vf() {
        return false;
    }

    public boolean l() {
        return false;
    }

    /** The splash presenter's done switch: set when its splash ends. */
    public void v(boolean done) {
        splashDone = done;
    }

    /** The keeper of the splash's report callback. */
    public com.bytedance.sdk.openadsdk.core.k.vf qv() {
        return splashTracker;
    }
}
