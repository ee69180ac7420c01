/*
 * Reports a private static flag through hasPrimaryClass; it reads false by default.
 */
package com.bytedance.sdk.openadsdk.core.util;

public class DeviceState {
    private static boolean primaryClass;

    public static boolean hasPrimaryClass() {
        return primaryClass;
    }
}
