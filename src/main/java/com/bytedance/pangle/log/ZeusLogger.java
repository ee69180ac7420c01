/*
 * Forwards each of the plugin host's log calls to the matching Logger2 method: d goes to debug, i
 * to info, both w overloads to warn, and both errReport overloads to error. isDebug returns
 * Logger2's debug switch, which callers can check before building a costly message.
 */
package com.bytedance.pangle.log;

import com.bytedance.sdk.component.utils.Logger2;

/** The plugin host's log; it writes through the SDK's Logger2. */
public final class ZeusLogger {
    private ZeusLogger() {
    }

    public static boolean isDebug() {
        return Logger2.isDebug();
    }

    public static void d(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    public static void w(String tag, String msg) {
        Logger2.warn(tag, msg);
    }

    public static void w(String tag, String msg, Throwable error) {
        Logger2.warn(tag, msg, error);
    }

    public static void errReport(String tag, String msg) {
        Logger2.error(tag, msg);
    }

    public static void errReport(String tag, String msg, Throwable error) {
        Logger2.error(tag, msg, error);
    }
}
