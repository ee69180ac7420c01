package com.ss.android.downloadlib.addownload.vf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** The install-permission step: lets the caller go on once the app may install packages, else opens its settings page. */
public class vf {
    private static final vf INSTANCE = new vf();

    public static vf vf() {
        return INSTANCE;
    }

    /** True when the permission is there (the callback ran); false when the settings page was opened or nothing could be done. */
    public boolean vf(Activity activity, boolean force, vf_2 callback) {
        if (activity == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < 26 || activity.getPackageManager().canRequestPackageInstalls()) {
            if (callback != null) {
                callback.vf();
            }
            return true;
        }
        try {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName())));
        } catch (Exception ignored) {
        }
        return false;
    }

    /** Told when the app may install packages. */
    public interface vf_2 {
        void vf();
    }
}
