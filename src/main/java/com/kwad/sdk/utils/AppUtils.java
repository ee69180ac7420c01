/*
 * Reads the app's own PackageInfo and other packages' presence through PackageUtils, and screen
 * facts from the context's display metrics.
 */
package com.kwad.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.DisplayMetrics;

/**
 * The app's version, other apps' presence, and the screen's size.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static String getAppVersion(Context context) {
        // The context must be non-null here; the empty string covers both a missing PackageInfo
        // and a null versionName.
        PackageInfo info = PackageUtils.getPackageInfo(context, context.getPackageName(), 0);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // Installed means PackageUtils found a PackageInfo; it returns null on any lookup failure,
        // so a hidden package also reads as not installed.
        return context != null && packageName != null && PackageUtils.getPackageInfo(context, packageName, 0) != null;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Pixels per density-independent pixel: for example 2.75 means a 100 dp view spans 275 px.
     */
    public static float getScreenDensity(Context context) {
        return metrics(context).density;
    }
}
