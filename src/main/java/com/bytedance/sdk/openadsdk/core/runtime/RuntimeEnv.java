/*
 * Read-only access to a private static flag that is false by default.
 */
package com.bytedance.sdk.openadsdk.core.runtime;

public class RuntimeEnv {
    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
