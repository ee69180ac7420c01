/*
 * Every posting and removal method goes through the one main-looper Handler MAIN, so
 * removeCallbacks can cancel whatever any of them posted. Beside it sit small helpers for closing,
 * stack traces and vibration.
 */
package com.kwad.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;

import java.io.Closeable;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Runs work on the main thread, now or later, and small thread-side helpers.
 */
public final class ThreadUtils {
    /**
     * Built with the main looper at class load, so posting works from any thread, including ones
     * without a looper.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        // A background thread without a looper has a null looper, which never equals the main one.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs at once when called on the main thread, else posts. */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            // Running inline skips ahead of messages already queued on the main thread, so the
            // order differs from postOnUiThread.
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void postOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void runOnUiThreadDelay(Runnable runnable, long delayMs) {
        MAIN.postDelayed(runnable, delayMs);
    }

    /** Posts with a token, so that {@link #removeCallbacks} of the runnable finds it. */
    public static void runOnUiThreadDelay(Runnable runnable, Object token, long delayMs) {
        // The time is in uptime, which does not count deep sleep. For example, delayMs 500 at
        // uptime 10000 runs at 10500.
        MAIN.postAtTime(runnable, token, SystemClock.uptimeMillis() + delayMs);
    }

    public static void postDelayed(Runnable runnable, Object token, long delayMs) {
        runOnUiThreadDelay(runnable, token, delayMs);
    }

    public static void runDelayed(Runnable runnable, long delayMs) {
        MAIN.postDelayed(runnable, delayMs);
    }

    public static void removeCallbacks(Runnable runnable) {
        // Handler.removeCallbacks(Runnable) removes every pending post of this runnable, with or
        // without a token.
        MAIN.removeCallbacks(runnable);
    }

    public static void cancelOnUiThread(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Exceptions from close are dropped; Errors still propagate.
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static String throwableToString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        // printStackTrace writes the full trace, including causes and suppressed exceptions.
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    @SuppressLint("MissingPermission")
    public static void vibrate(Context context, Vibrator vibrator) {
        if (context == null || vibrator == null) {
            return;
        }
        try {
            // Vibrates for a fixed 200 ms. An exception, such as SecurityException when the
            // VIBRATE permission is missing, is reported instead of thrown.
            vibrator.vibrate(200L);
        } catch (Exception e) {
            com.kwad.sdk.service.ServiceProvider.reportSdkCaughtException(e);
        }
    }
}
