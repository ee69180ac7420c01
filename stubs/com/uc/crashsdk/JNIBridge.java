package com.uc.crashsdk;

import android.util.Log;

/**
 * Stand-in for the UC crash SDK's JNI bridge (its native library is not to be had). It loads no library:
 * the native log goes to the Android log at the priority given.
 */
public final class JNIBridge {
    private JNIBridge() {
    }

    public static void nativeLog(int priority, String tag, String msg) {
        Log.println(priority, tag, msg == null ? "" : msg);
    }
}
