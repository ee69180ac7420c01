package com.kwad.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /** The app's own mark after its package name: the MD5 of its signing certificate, "" when it has none. */
    @SuppressWarnings("deprecation")
    public static String getAppSuffix(Context context) {
        PackageInfo info = PackageUtils.getPackageInfo(context, context.getPackageName(), PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        Signature signature = info.signatures[0];
        return DigestUtils.digest(signature.toCharsString());
    }
}
