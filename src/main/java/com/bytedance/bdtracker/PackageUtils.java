/*
 * Package lookups that give null or false instead of throwing when the context is null, the name
 * is null or empty, or the package manager call fails.
 */
package com.bytedance.bdtracker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

public final class PackageUtils {
    private PackageUtils() {
    }

    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Throwable t) {
            return null;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName, 0) != null;
    }
}
