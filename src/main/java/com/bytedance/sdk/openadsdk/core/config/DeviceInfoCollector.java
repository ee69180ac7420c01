/*
 * One static method, getDeviceInfo, whose body is empty and returns nothing.
 */
package com.bytedance.sdk.openadsdk.core.config;

public class DeviceInfoCollector {
    public static void getDeviceInfo(Object p0, int p1) {
    }
}
