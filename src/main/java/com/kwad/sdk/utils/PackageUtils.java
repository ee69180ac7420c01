package com.kwad.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class PackageUtils {
    private PackageUtils() {
    }

    /** The package's info, or null when it is not installed. */
    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {
            return null;
        }
    }
}
