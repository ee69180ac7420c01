/*
 * A static init method whose body is empty.
 */
package com.bytedance.sdk.openadsdk.core.device;

public class DeviceHelper {
    public static void init() {
    }
}
