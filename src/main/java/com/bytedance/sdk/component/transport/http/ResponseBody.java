/*
 * Abstract response body, readable as a stream, bytes or a string, with its type and length;
 * close() declares no IOException.
 */
package com.bytedance.sdk.component.transport.http;

import java.io.Closeable;
import java.io.InputStream;

public abstract class ResponseBody implements Closeable {
    public abstract MediaType contentType();

    public abstract long contentLength();

    public abstract InputStream byteStream();

    public abstract byte[] bytes();

    public abstract String string();

    @Override
    public abstract void close();
}
