package com.bytedance.sdk.openadsdk.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

/** The SDK's main-thread handler and the start state the reports carry. */
public class MainHandler {
    public static boolean forceReport;
    /** When the SDK was started (elapsed realtime), and whether it was. */
    public static long initElapsedTime;
    public static final AtomicBoolean initialized = new AtomicBoolean();
    public static boolean nativeLibEnabled;
    /** Whether the settings arrived from the server this run. */
    public static final AtomicBoolean ready = new AtomicBoolean();
    /** Cleared once a session's duration is reported (the next reports count as a new session). */
    public static final AtomicBoolean sessionFlag = new AtomicBoolean();
    public static final long startElapsedRealtime = SystemClock.elapsedRealtime();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static Handler get() {
        return handler;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void onSettingsFailed() {
        ready.set(false);
    }

    public static void onSettingsReady() {
        ready.set(true);
    }
}
