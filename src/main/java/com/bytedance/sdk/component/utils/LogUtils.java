/*
 * Each method writes to Logger2 first and then forwards the same record to the listener on the
 * logging thread. The listener receives debug records even when Logger2 drops them because debug
 * logging is off.
 */
package com.bytedance.sdk.component.utils;

import android.util.Log;

/** A log the host can listen to (setLogListener); every record also goes to Logger2. */
public final class LogUtils {
    private static volatile LogListener listener;

    private LogUtils() {
    }

    /** Receives the SDK's log records. */
    public interface LogListener {
        void onLog(int level, String tag, String msg, Throwable error);
    }

    public static void setLogListener(LogListener logListener) {
        listener = logListener;
    }

    private static void forward(int level, String tag, String msg, Throwable error) {
        // Reading the volatile field once means a concurrent setLogListener(null) cannot clear it
        // between the check and the call.
        LogListener l = listener;
        if (l != null) {
            l.onLog(level, tag, msg, error);
        }
    }

    public static void debug(String tag, String msg) {
        Logger2.debug(tag, msg);
        forward(Log.DEBUG, tag, msg, null);
    }

    public static void log(String tag, String msg) {
        Logger2.log(tag, msg);
        forward(Log.DEBUG, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        Logger2.error(tag, msg);
        forward(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable error) {
        Logger2.error(tag, msg, error);
        forward(Log.ERROR, tag, msg, error);
    }

    public static void logError(Throwable error) {
        Logger2.logError(error);
        // The listener gets a null tag and a null message here; only the throwable is passed on.
        forward(Log.ERROR, null, null, error);
    }

}
