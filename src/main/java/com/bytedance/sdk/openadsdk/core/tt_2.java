/*
 * Seven static methods: if__3 returns null, and the other six return without acting.
 */
package com.bytedance.sdk.openadsdk.core;

public class tt_2 {
    public static void d() {
    }

    public static String if__3() {
        return null;
    }

    public static void kk() {
    }

    public static void m() {
    }

    public static void n() {
    }

    public static void u() {
    }

    public static void x() {
    }
}
