package com.kwad.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

/** Whether the SDK may read another app's name (its label): only where it may see the installed apps at all. */
public final class AppNameUtils {
    private AppNameUtils() {
    }

    public static boolean canLoadAppName(Context context, String packageName) {
        return context != null && !TextUtils.isEmpty(packageName) && SystemUtils.canQueryInstalledApps();
    }
}
