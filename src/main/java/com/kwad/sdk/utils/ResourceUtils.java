package com.kwad.sdk.utils;

import android.content.Context;
import android.content.res.Resources;

import com.kwad.sdk.R;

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

    /** The toast shown when the download tips card's page fails or is not ready in time. */
    public static String getTipsMessage(Context context) {
        return context.getString(R.string.ksad_download_tips_failed);
    }

    public static int getAppIconId(Context context) {
        return context.getApplicationInfo().icon;
    }
}
