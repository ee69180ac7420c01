package com.qq.e.comm.util;

import android.util.Log;

/** The GDT SDK's log: errors and warnings to logcat under one tag. */
public final class GDTLogger {
    private static final String TAG = "GDTLogger";

    private GDTLogger() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void w(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
