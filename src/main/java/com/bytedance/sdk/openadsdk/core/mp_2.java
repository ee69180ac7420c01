/*
 * Two public static fields that nothing here assigns, and vf, which returns false.
 */
package com.bytedance.sdk.openadsdk.core;

public class mp_2 {
    public static Object m;
    public static Object s;

    public static boolean vf() {
        return false;
    }
}
