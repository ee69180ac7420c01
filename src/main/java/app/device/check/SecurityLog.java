package app.device.check;

import app.util2.AppLog2;

/** Log of the screen and device integrity checks. */
public final class SecurityLog {
    private static final String TAG = "SecurityCheck";

    private SecurityLog() {
    }

    public static void logInfo(String message) {
        AppLog2.logDebugMessage(TAG, message);
    }
}
