/*
 * Three static vf overloads whose empty bodies ignore every argument, so calls have no effect.
 */
package com.bytedance.sdk.openadsdk.core;

public class ia_2 {
    public static void vf(Object p0) {
    }

    public static void vf(Object p0, Class<Object> p1) {
    }

    public static void vf(Object p0, Object p1, Class<Object> p2) {
    }
}
