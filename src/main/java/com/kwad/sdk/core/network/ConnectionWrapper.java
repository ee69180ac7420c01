package com.kwad.sdk.core.network;

import java.net.HttpURLConnection;

/**
 * Sets the SDK's timeouts and headers on a connection before it is used.
 */
public final class ConnectionWrapper {
    private static final int CONNECT_TIMEOUT_MS = 10_000;
    private static final int READ_TIMEOUT_MS = 20_000;

    private ConnectionWrapper() {
    }

    public static void wrapHttpURLConnection(HttpURLConnection connection) {
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        connection.setUseCaches(false);
    }
}
