package com.bytedance.pangle.util;

import android.os.Build;

/** What the plugin host may do on this Android version; dex optimisation is off in this host. */
public final class VersionUtils {
    private VersionUtils() {
    }

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= 21;
    }

    /** Whether the app's own ABI bitness can be read (API 21+). */
    public static boolean isBitnessSupported() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isHighVersion() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /** Android 9+, where a plugin's dex is added to its host loader's class path. */
    public static boolean isNewerSdk() {
        return Build.VERSION.SDK_INT >= 28;
    }

    /** Android 8+, where optimised files live under per-process directories. */
    public static boolean useProcessDirs() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean supportsCommandDexOpt() {
        return false;
    }

    public static boolean supportsInstallerDexOpt() {
        return false;
    }

    public static boolean supportsLegacyDexOpt() {
        return false;
    }
}
