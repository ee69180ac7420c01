// Stand-in for the JPush push SDK's API (cn.jpush.android.api.JPushInterface): the push service cannot be
// reached here, so the app is never registered (empty registration id); what the app reports goes to the log.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Bundle;

import android.util.Log;

public final class JPushInterface {
    private static volatile boolean debugMode;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** The id the push service gave this install: none, since it is never registered here. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** Reports that a push woke the app, with the wake data and the wake type. */
    public static void reportWakedData(Context context, Bundle data, int type) {
        Log.i("JPushInterface", "waked " + type + " " + data);
    }
}
