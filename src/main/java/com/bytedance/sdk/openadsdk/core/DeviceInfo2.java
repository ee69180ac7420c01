package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

public class DeviceInfo2 {
    public static Object appChannel;
    public static Object buildInfo;
    public static Object channel;
    public static Object config;
    public static boolean configSyncEnabled;
    public static Object minSdkVersion;
    public static Object platform;
    public static Object sdkContext;
    public static String sdkInfo;
    public static Object sdkName;
    public static CharSequence sdkVersion;
    public static int sdkVersionCode;
    public static int versionCode;
    public static Object versionName;
    private static boolean liveEnabled;
    private static boolean networkType;
    private static boolean pluginEnabled;
    private static int poolSize;
    private static boolean supported;
    private static boolean supportedDevice;

    public static void getBuildFlag() {
    }

    public static void getDeviceModel() {
    }

    public static String getLibraryDir(Context p0) {
        return null;
    }

    public static boolean getNetworkType() {
        return networkType;
    }

    public static int getPoolSize() {
        return poolSize;
    }

    public static void getSdkVersion() {
    }

    public static void isAvailable() {
    }

    public static void isLite() {
    }

    public static boolean isLiveEnabled() {
        return liveEnabled;
    }

    public static void isMaterialReportEnabled() {
    }

    public static boolean isPluginEnabled() {
        return pluginEnabled;
    }

    public static void isRestricted() {
    }

    public static boolean isSupported() {
        return supported;
    }

    public static boolean isSupportedDevice() {
        return supportedDevice;
    }
}
