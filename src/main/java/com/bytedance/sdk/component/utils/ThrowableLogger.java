/*
 * A class that cannot be created and passes each Throwable on to Logger2.logThrowable.
 */
package com.bytedance.sdk.component.utils;

public final class ThrowableLogger {
    private ThrowableLogger() {
    }

    public static void log(Throwable error) {
        Logger2.logThrowable(error);
    }
}
