package com.bytedance.applog.log;

import com.bytedance.sdk.component.utils.Logger2;

/** The analytics layer's logger; it writes through the SDK's Logger2. */
public final class LoggerImpl {
    private static final LoggerImpl GLOBAL = new LoggerImpl();
    private static final String TAG = "AppLog";

    public static LoggerImpl global() {
        return GLOBAL;
    }

    public void debug(String msg, Object... args) {
        Logger2.debug(TAG, msg, args.length == 0 ? "" : java.util.Arrays.toString(args));
    }

    public void warn(String msg, Object... args) {
        Logger2.warn(TAG, msg, args.length == 0 ? "" : java.util.Arrays.toString(args));
    }

    /** category: the caller's log category; a Throwable among the args is printed with its stack. */
    public void error(int category, String msg, Object... args) {
        Throwable error = null;
        for (Object arg : args) {
            if (arg instanceof Throwable) {
                error = (Throwable) arg;
            }
        }
        if (error != null) {
            Logger2.error(TAG, category + " " + msg, error);
        } else {
            Logger2.error(TAG, category + " " + msg);
        }
    }

    public void error(String msg, Object... args) {
        error(0, msg, args);
    }
}
