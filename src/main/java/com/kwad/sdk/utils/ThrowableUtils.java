/*
 * A one-line description: the class name, then the message. A null throwable gives empty text, and
 * a null message shows as "null".
 */
package com.kwad.sdk.utils;

public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    /** The throwable's class and message. */
    public static String describe(Throwable throwable) {
        return throwable == null ? "" : throwable.getClass().getName() + ": " + throwable.getMessage();
    }
}
