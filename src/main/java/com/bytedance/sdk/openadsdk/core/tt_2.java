package com.bytedance.sdk.openadsdk.core;

public class tt_2 {
    public static String d() {
        return null;
    }

    public static String if__3() {
        return null;
    }

    public static String kk() {
        return null;
    }

    public static String m() {
        return null;
    }

    public static String n() {
        return null;
    }

    public static String u() {
        return null;
    }

    public static String x() {
        return null;
    }
}
