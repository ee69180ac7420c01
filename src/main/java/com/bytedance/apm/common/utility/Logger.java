/*
 * Accepts an info-level tag and message and discards both.
 */
package com.bytedance.apm.common.utility;

public class Logger {
    public static void i(String p0, String p1) {
    }
}
