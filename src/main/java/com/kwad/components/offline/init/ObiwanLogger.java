/*
 * Forwards each logging call of the SDK's Logger interface unchanged to another Logger given at
 * construction, passing tag, message, caller flag and throwable through as they are.
 */
package com.kwad.components.offline.init;

import com.kwad.sdk.core.log.sink.Logger;

/** A log sink of the SDK that writes to the logger component's log. */
final class ObiwanLogger implements Logger {
    /**
     * The target sink; every method delegates here, so it must be non-null before any log call.
     */
    private final Logger log;

    ObiwanLogger(Logger log) {
        this.log = log;
    }

    @Override
    public void d(String tag, String msg) {
        log.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        log.e(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        log.i(tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        log.v(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        log.w(tag, msg);
    }

    @Override
    public void v(String tag, String msg, boolean withCaller) {
        log.v(tag, msg, withCaller);
    }

    @Override
    public void w(String tag, String msg, boolean withCaller) {
        log.w(tag, msg, withCaller);
    }

    /**
     * Passes the throwable on without adding a tag or message.
     */
    @Override
    public void printStackTraceOnly(Throwable th) {
        log.printStackTraceOnly(th);
    }
}
