/*
 * Static helpers over strings and yr models. As written, each void method does nothing and each
 * value method returns its type's empty default: null for String, false for boolean, and 0 for
 * int, long and double. Several names are overloaded by parameter type, so n(yr) and n(String),
 * uv() and uv(yr), and the three v methods resolve by the argument given.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import com.bytedance.sdk.openadsdk.core.model.yr;

public class hs {
    public static void b() {
    }

    public static int cy(String p0) {
        return 0;
    }

    public static void ei(yr p0) {
    }

    public static String ia() {
        return null;
    }

    public static double n(yr p0) {
        return 0;
    }

    public static boolean n(String p0) {
        return false;
    }

    public static long qv(String p0) {
        return 0;
    }

    public static String s(yr p0) {
        return null;
    }

    public static String uv() {
        return null;
    }

    public static void uv(yr p0) {
    }

    public static void v() {
    }

    public static void v(yr p0) {
    }

    public static String v(String p0) {
        return null;
    }

    public static void x(yr p0) {
    }

    public static String yq() {
        return null;
    }
}
