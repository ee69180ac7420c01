/*
 * Abstract HTTP response: status, message, protocol, headers and body, plus send and receive times
 * and timing details. isSuccessful and the header lookups are left to subclasses.
 */
package com.bytedance.sdk.component.transport.http;

import java.io.Closeable;
import java.io.IOException;

/** An HTTP response. */
public abstract class Response implements Closeable {
    public abstract int code();

    public abstract String message() throws IOException;

    public abstract Protocol protocol();

    public abstract Headers headers();

    public abstract String header(String name);

    public abstract String headerOrDefault(String name, String defaultValue);

    public abstract ResponseBody body();

    public abstract boolean isSuccessful();

    public abstract long sentRequestAtMillis();

    public abstract long receivedResponseAtMillis();

    public abstract TimingInfo timing();

    /**
     * Redeclared without throws IOException, so callers of close need not catch it.
     */
    @Override
    public abstract void close();
}
