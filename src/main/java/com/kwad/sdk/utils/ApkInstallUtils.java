/*
 * Both public methods build an Intent, add FLAG_ACTIVITY_NEW_TASK and pass it to one shared
 * starter that checks a handler exists before starting it.
 */
package com.kwad.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

/** Opens an ad's installed app, or its page in an app store; false when nothing on the device takes it. */
public final class ApkInstallUtils {
    private ApkInstallUtils() {
    }

    public static boolean launchMarket(Context context, String marketUrl, AdTemplate adTemplate) {
        if (context == null || TextUtils.isEmpty(marketUrl)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
        // NEW_TASK lets startActivity work from a non-Activity context such as the application
        // context; without it Android throws there.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(context, intent);
    }

    public static boolean launchApp(Context context, AdTemplate adTemplate) {
        String packageName = AdInfoHelper.getAppPackageName(AdTemplateHelper.getAdInfo(adTemplate));
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Null when the package is not installed, has no launcher activity, or is hidden from this
        // app by package visibility.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(context, intent);
    }

    private static boolean start(Context context, Intent intent) {
        // Resolving first turns a missing handler into false instead of an
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
