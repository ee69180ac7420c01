package com.bytedance.sdk.openadsdk.core.device2;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class hs {
    public static String b() {
        return null;
    }

    public static int cy(String p0) {
        return 0;
    }

    public static void ei(AdInfo4 p0) {
    }

    public static String ia() {
        return null;
    }

    public static double n(AdInfo4 p0) {
        return 0;
    }

    public static boolean n(String p0) {
        return false;
    }

    public static long qv(String p0) {
        return 0;
    }

    public static String s(AdInfo4 p0) {
        return null;
    }

    public static String uv() {
        return null;
    }

    public static void uv(AdInfo4 p0) {
    }

    public static String v() {
        return null;
    }

    /** The code id of the ad's slot (what the slot's settings are keyed by). */
    public static String v(AdInfo4 p0) {
        return p0 == null ? null : p0.getCodeId();
    }

    public static String v(String p0) {
        return null;
    }

    public static void x(AdInfo4 p0) {
    }

    public static String yq() {
        return null;
    }
}
