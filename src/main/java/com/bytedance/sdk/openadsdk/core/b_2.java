package com.bytedance.sdk.openadsdk.core;

/** The SDK state switches the event log reads (core/tt): no readable meaning, both off. */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();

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
}
