/*
 * Exposes a single static method, kk, whose body is empty.
 */
package com.bytedance.sdk.openadsdk.core;

public class b_2 {
    public static void kk() {
    }
}
