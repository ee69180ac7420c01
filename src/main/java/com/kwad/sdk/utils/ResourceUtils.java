package com.kwad.sdk.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * The SDK's resources looked up in the host app (the SDK is compiled into it).
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getAppIconId(Context context) {
        return context.getApplicationInfo().icon;
    }
}
