package com.kwad.sdk.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * The pending intents of the SDK's notifications: open an app, install an apk, tell the SDK's receiver.
 */
public final class PendingIntentUtils {
    private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    private PendingIntentUtils() {
    }

    public static PendingIntent getLaunchIntent(Context context, String packageName, int requestCode) {
        Intent intent = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return null;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, requestCode, intent, FLAGS);
    }

    /** The apk's install screen; with {@code requestPermission} the system may first ask to allow installs. */
    public static PendingIntent getInstallIntent(Context context, File apk, int requestCode, boolean requestPermission) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (requestPermission && !context.getPackageManager().canRequestPackageInstalls()) {
            intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return PendingIntent.getActivity(context, requestCode, intent, FLAGS);
    }

    public static PendingIntent getBroadcastIntent(Context context, int requestCode, Intent intent) {
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, requestCode, intent, FLAGS);
    }
}
