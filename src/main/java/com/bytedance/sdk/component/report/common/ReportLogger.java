/*
 * Forwards info and warning messages to Logger2 at the same levels, with tag and message
 * unchanged.
 */
package com.bytedance.sdk.component.report.common;

import com.bytedance.sdk.component.utils.Logger2;

/** The settings loader's log. */
public final class ReportLogger {
    private ReportLogger() {
    }

    public static void info(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Logger2.warn(tag, msg);
    }
}
