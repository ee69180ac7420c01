/*
 * A single static method, b(), whose body is empty, so calling it has no effect.
 */
package com.bytedance.sdk.openadsdk.core.device2;

public class b {
    public static void b() {
    }
}
