/*
 * Exposes one class-wide test-mode flag, read as stored; a static boolean starts false.
 */
package com.bytedance.sdk.openadsdk.core.env;

public class EnvironmentFlags {
    private static boolean testMode;

    public static boolean isTestMode() {
        return testMode;
    }
}
