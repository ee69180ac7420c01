package com.kwad.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.kwad.sdk.service.ServiceProvider;

/**
 * What the system lets the SDK do.
 */
public final class SystemUtils {
    private SystemUtils() {
    }

    /** Whether the installed apps are visible: always before Android 11, else with QUERY_ALL_PACKAGES. */
    public static boolean canQueryInstalledApps() {
        if (Build.VERSION.SDK_INT < 30) {
            return true;
        }
        Context context = ServiceProvider.getContext();
        return context != null && context.checkSelfPermission("android.permission.QUERY_ALL_PACKAGES") == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the OAID is read off the main thread (it binds to vendor services). */
    public static boolean isAsyncOaidEnabled() {
        return true;
    }
}
