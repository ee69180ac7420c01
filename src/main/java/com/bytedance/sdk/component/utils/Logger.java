/*
 * Forwards each call unchanged to the Logger2 method of the same meaning, so it shares Logger2's
 * debug switch and default tag. debug, info and log print only in debug mode, while warnings and
 * errors always print.
 */
package com.bytedance.sdk.component.utils;

/** The SDK's second logger name; it writes through Logger2. */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, Object msg) { Logger2.debug(tag, msg); }
    public static void info(String tag, Object msg) { Logger2.info(tag, msg); }
    public static void log(String tag, Object msg) { Logger2.log(tag, msg); }
    public static void log(String tag, Object msg, Object extra) { Logger2.log(tag, msg, extra); }
    public static void warn(String tag, Object msg) { Logger2.warn(tag, msg); }
    /**
     * With no tag given, Logger2 falls back to its default tag.
     */
    public static void warning(Object msg) { Logger2.warn(msg); }
    public static void logWarn(String tag, Object msg) { Logger2.logWarn(tag, msg); }
    public static void error(Object msg) { Logger2.error(msg); }
    public static void error(String tag, Object msg) { Logger2.error(tag, msg); }
    public static void error(String tag, Object msg, Object extra) { Logger2.error(tag, msg, extra); }
    public static void logError(String tag, Object msg, Object extra) { Logger2.logError(tag, msg, extra); }
    public static void logException(Object error) { Logger2.logException(error); }
    /**
     * Reaches Logger2.printException, which logs at error level; a Throwable argument prints as
     * its stack trace.
     */
    public static void printExc(Object error) { Logger2.printException(error); }
}
