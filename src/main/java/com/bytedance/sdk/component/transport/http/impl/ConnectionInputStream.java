/*
 * Wraps a response stream so that closing it also disconnects its HttpURLConnection.
 */
package com.bytedance.sdk.component.transport.http.impl;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** A response stream that lets its connection go when it is closed. */
public class ConnectionInputStream extends FilterInputStream {
    private final HttpURLConnection connection;

    public ConnectionInputStream(InputStream in, HttpURLConnection connection) {
        super(in);
        this.connection = connection;
    }

    @Override
    public void close() throws IOException {
        // The finally block disconnects even when closing the stream throws; that exception still
        // reaches the caller.
        try {
            super.close();
        } finally {
            connection.disconnect();
        }
    }
}
