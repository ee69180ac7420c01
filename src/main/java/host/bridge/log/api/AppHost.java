package host.bridge.log.api;

import app.util2.AppLog2;

/**
 * The host app's log, as the ad bridges write to it.
 */
public final class AppHost {
    private AppHost() {
    }

    public static void log(String tag, String message) {
        AppLog2.logDebugMessage(tag, message);
    }
}
