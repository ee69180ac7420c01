/*
 * Forwards a throwable to a static method looked up by reflection and caches that lookup;
 * reportWithMessage disables all later reports once one fails.
 */
package com.qq.e.comm.managers.plugin;

import com.text.crypto.util.StringDecoder;

import java.lang.reflect.Method;

import strings.codec.runtime.text.decode.TextDecoder;

/**
 * 异常上报工具类
 */
public class ThrowableReporter {

    /**
     * Set on the first call so the reflective lookup runs only once.
     */
    public static Method reportMethod;

    public static boolean disabled = false;

    public static void report(Throwable e) throws Throwable {
        if (disabled) {
            return;
        }

        // If the class or method lookup fails, the exception propagates and the cache stays null.
        if (reportMethod == null) {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, 149));
            Class<?>[] paramClasses = new Class<?>[]{Throwable.class};
            reportMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 72), paramClasses);
            reportMethod.setAccessible(true);
        }
        // The null receiver works only because the target is static.
        reportMethod.invoke(null, e);
    }

    public static void reportWithMessage(Throwable e, String message) {
        try {
            // Wraps the original as the cause, behind a decoded prefix.
            report(new Exception(TextDecoder.decode(new byte[]{}, 246) + message, e));
        } catch (Throwable throwable) {
            // Stop reporting once the reporter itself fails
            disabled = true;
        }
    }
}
