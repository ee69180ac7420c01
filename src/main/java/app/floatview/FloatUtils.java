package app.floatview;

import android.app.Activity;

import app.util2.AppLog2;

public final class FloatUtils {
    static final String LOG_TAG = "FloatWindow";

    private FloatUtils() {
    }

    /** A builder for a popup floating over this activity. */
    public static FloatWindowBuilder getActivityHelper(Activity activity) {
        return new FloatWindowBuilder(activity);
    }

    /** Logs that the popup with this tag was already shown. */
    public static void logDebug(String tag) {
        AppLog2.logDebugStack(LOG_TAG, "float already shown: " + tag);
    }
}
