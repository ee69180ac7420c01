/*
 * getAdvertisingId returns null for any argument; the version code and brand getters return
 * private static fields, which hold 0 and null unless assigned.
 */
package com.bytedance.sdk.openadsdk.core.config2;

public class AdRequestInfoProvider {
    private static int appVersionCode;
    private static String deviceBrand;

    public static String getAdvertisingId(Object p0) {
        return null;
    }

    public static int getAppVersionCode() {
        return appVersionCode;
    }

    public static String getDeviceBrand() {
        return deviceBrand;
    }
}
