/*
 * Every logging method, whatever its name, only picks a level and calls print or printOne, so
 * print alone decides what gets written. The debug flag is shared process-wide, and once
 * enableDebug turns it on, nothing here turns it off. Each call builds its message and writes it
 * straight to the platform log, with no buffering.
 */
package com.bytedance.sdk.component.utils;

import android.util.Log;

/**
 * The SDK's logger: one class for every spelling its callers use. Messages go to android.util.Log;
 * verbose levels (debug, info) only while debug logging is on, warnings and errors always.
 */
public final class Logger2 {
    private static final String DEFAULT_TAG = "Logger2";
    private static final String VERSION = "1";
    /**
     * Volatile, so a switch made on one thread is seen by every logging thread.
     */
    private static volatile boolean debug = false;

    private Logger2() {
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Returns the same flag as isDebug.
     */
    public static boolean isDebugEnabled() {
        return debug;
    }

    public static void enableDebug() {
        debug = true;
    }

    public static String getVersion() {
        return VERSION;
    }

    // ---- the one place that writes ----

    private static void print(int level, String tag, Object... parts) {
        // Platform levels run DEBUG 3, INFO 4, WARN 5 and ERROR 6, so debug and info calls return
        // here unless debug logging is on.
        if (level < Log.WARN && !debug) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        Throwable error = null;
        for (Object part : parts) {
            // Only the first Throwable becomes the stack trace; a later one is appended as text
            // through its toString, and a null part appends "null".
            if (part instanceof Throwable && error == null) {
                error = (Throwable) part;
                continue;
            }
            // Parts are joined with single spaces; for example "load" and 3 give "load 3".
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        // A null tag falls back to the class's default tag.
        String safeTag = tag == null ? DEFAULT_TAG : tag;
        String msg = sb.toString();
        if (error != null) {
            // For print(ERROR, "Ad", "failed", e) the output is "failed", then a newline, then the
            // stack trace; with no text parts it is the trace alone.
            msg = msg.isEmpty() ? Log.getStackTraceString(error) : msg + '\n' + Log.getStackTraceString(error);
        }
        Log.println(level, safeTag, msg);
    }

    /**
     * Used by the untagged variants, which always log under the default tag.
     */
    private static void printOne(int level, Object msg) {
        print(level, DEFAULT_TAG, msg);
    }

    // ---- errors ----

    public static void error(Object msg) { printOne(Log.ERROR, msg); }
    public static void error(String tag, Object msg) { print(Log.ERROR, tag, msg); }
    /**
     * The extra part may be a Throwable, which then supplies the stack trace, or any other value,
     * which is appended after msg.
     */
    public static void error(String tag, Object msg, Object extra) { print(Log.ERROR, tag, msg, extra); }

    public static void e(Object msg) { printOne(Log.ERROR, msg); }
    public static void e(String tag, Object msg) { print(Log.ERROR, tag, msg); }
    public static void e(String tag, Object msg, Object extra) { print(Log.ERROR, tag, msg, extra); }

    public static void logError(Object msg) { printOne(Log.ERROR, msg); }
    public static void logError(String tag, Object msg) { print(Log.ERROR, tag, msg); }
    public static void logError(String tag, Object msg, Object extra) { print(Log.ERROR, tag, msg, extra); }

    public static void logException(Object msg) { printOne(Log.ERROR, msg); }
    public static void logException(String tag, Object msg) { print(Log.ERROR, tag, msg); }
    public static void logException(String tag, Object msg, Object extra) { print(Log.ERROR, tag, msg, extra); }

    /**
     * A Throwable passed here prints as its stack trace alone, under the default tag.
     */
    public static void logThrowable(Object msg) { printOne(Log.ERROR, msg); }
    public static void printStackTrace(Object msg) { printOne(Log.ERROR, msg); }
    public static void printStack(Object msg) { printOne(Log.ERROR, msg); }
    public static void printException(Object msg) { printOne(Log.ERROR, msg); }
    public static void printThrowable(Object msg) { printOne(Log.ERROR, msg); }
    public static void printError(String tag, Object msg) { print(Log.ERROR, tag, msg); }
    public static void dError(String tag, Object msg, Object extra) { print(Log.ERROR, tag, msg, extra); }
    public static void logFailure(String tag, Object msg, Object extra) { print(Log.ERROR, tag, msg, extra); }
    public static void logTagged(String tag, Object msg, Object extra) { print(Log.ERROR, tag, msg, extra); }
    public static void logWithDetail(String tag, Object msg, Object extra) { print(Log.ERROR, tag, msg, extra); }

    // ---- warnings ----

    public static void warn(Object msg) { printOne(Log.WARN, msg); }
    public static void warn(String tag, Object msg) { print(Log.WARN, tag, msg); }
    public static void warn(String tag, Object msg, Object extra) { print(Log.WARN, tag, msg, extra); }

    public static void w(String tag, Object msg) { print(Log.WARN, tag, msg); }
    public static void logWarn(String tag, Object msg) { print(Log.WARN, tag, msg); }
    public static void logWarn(String tag, Object msg, Object extra) { print(Log.WARN, tag, msg, extra); }
    public static void printWarn(String tag, Object msg) { print(Log.WARN, tag, msg); }
    public static void warnWith(String tag, Object msg, Object extra) { print(Log.WARN, tag, msg, extra); }

    // ---- debug and info ----

    public static void log(Object msg) { printOne(Log.DEBUG, msg); }
    public static void log(String tag, Object msg) { print(Log.DEBUG, tag, msg); }
    public static void log(String tag, Object msg, Object extra) { print(Log.DEBUG, tag, msg, extra); }

    public static void debug(Object msg) { printOne(Log.DEBUG, msg); }
    public static void debug(String tag, Object msg) { print(Log.DEBUG, tag, msg); }
    public static void debug(String tag, Object msg, Object extra) { print(Log.DEBUG, tag, msg, extra); }

    public static void d(String tag, Object msg) { print(Log.DEBUG, tag, msg); }
    /**
     * The array is spread into print's parts, so d(tag, "a", "b") logs "a b"; a call with a single
     * argument binds to d(String, Object) instead.
     */
    public static void d(String tag, Object... parts) { print(Log.DEBUG, tag, parts); }

    public static void logDebug(String tag, Object msg) { print(Log.DEBUG, tag, msg); }
    public static void logMessage(Object msg) { printOne(Log.DEBUG, msg); }
    public static void logMessage(String tag, Object msg) { print(Log.DEBUG, tag, msg); }

    /**
     * Info-level calls are dropped like debug ones while debug logging is off.
     */
    public static void i(String tag, Object msg) { print(Log.INFO, tag, msg); }
    public static void info(String tag, Object msg) { print(Log.INFO, tag, msg); }
    public static void logInfo(String tag, Object msg) { print(Log.INFO, tag, msg); }
    public static void infoWith(String tag, Object msg, Object extra) { print(Log.INFO, tag, msg, extra); }
}
