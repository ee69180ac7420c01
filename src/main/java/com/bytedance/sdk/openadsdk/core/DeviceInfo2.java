package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.os.Build;

/**
 * The SDK's build facts as its code reads them: versions, names, channel and the switches fixed at build time.
 * The app carries the SDK as its own source, so the SDK is also its own host: the host version is the SDK's, and
 * there is no plugin, live-stream or lite variant.
 */
public final class DeviceInfo2 {
    public static final String sdkVersion = AdSdkManager.SDK_VERSION;
    public static final int sdkVersionCode = AdSdkManager.SDK_VERSION_CODE;
    /** The host's version (the host is the SDK itself). */
    public static final String versionName = sdkVersion;
    public static final int versionCode = sdkVersionCode;
    /** The oldest SDK version the settings still serve. */
    public static final String minSdkVersion = "0.0.0";
    public static final String sdkName = "openadsdk";
    public static final String platform = "android";
    /** The distribution channel of this build (the app's own build, not a store variant). */
    public static final String channel = "main";
    public static final String appChannel = channel;
    public static final String buildInfo = Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
    public static final String sdkInfo = sdkName + "-" + sdkVersion;
    /** Whether the settings sync at start-up (they do, through the settings request). */
    public static final boolean configSyncEnabled = true;

    private DeviceInfo2() {
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The build flags sent with the device report (none in this build). */
    public static int getBuildFlag() {
        return 0;
    }

    /** Where the app's native libraries are unpacked. */
    public static String getLibraryDir(Context context) {
        return context != null ? context.getApplicationInfo().nativeLibraryDir : null;
    }

    /** The size of the SDK's worker pool. */
    public static int getPoolSize() {
        return Math.max(2, Runtime.getRuntime().availableProcessors());
    }

    /** Whether this build runs on a supported device (any Android device the app installs on). */
    public static boolean isSupported() {
        return true;
    }

    /** Whether the device takes the SDK's own video layer (the SDK's video engine is not part of this build). */
    public static boolean isSupportedDevice() {
        return false;
    }

    public static boolean isAvailable() {
        return true;
    }

    public static boolean isPluginEnabled() {
        return false;
    }

    public static boolean isLiveEnabled() {
        return false;
    }

    public static boolean isLite() {
        return false;
    }

    /** Whether the build restricts downloads and deep links (it does not). */
    public static boolean isRestricted() {
        return false;
    }

    public static boolean isMaterialReportEnabled() {
        return true;
    }

    /** The crowd-fix switch of a detail report (off: this build has no crowd-fix channel). */
    public static boolean isCrowdFixEnabled() {
        return false;
    }
}
