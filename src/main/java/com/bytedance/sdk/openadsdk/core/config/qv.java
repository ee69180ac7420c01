/*
 * A single static method vf with an empty body.
 */
package com.bytedance.sdk.openadsdk.core.config;

public class qv {
    public static void vf() {
    }
}
