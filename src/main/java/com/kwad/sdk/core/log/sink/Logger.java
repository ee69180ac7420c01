/*
 * Lines go out by level, and two methods take an extra flag. printStackTraceOnly takes a throwable
 * with no tag or message.
 */
package com.kwad.sdk.core.log.sink;

/**
 * Where the SDK's log lines go.
 */
public interface Logger {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void v(String tag, String msg);

    void w(String tag, String msg);

    void v(String tag, String msg, boolean withCaller);

    void w(String tag, String msg, boolean withCaller);

    void printStackTraceOnly(Throwable th);
}
