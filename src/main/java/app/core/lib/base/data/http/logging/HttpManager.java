package app.core.lib.base.data.http.logging;

import logging.http.LogLevel;

/** The HTTP log settings of HttpClientFactory's debug logging. */
public final class HttpManager {
    /** Debug logging writes whole calls: headers and bodies. */
    public static final LogLevel tagPrefix = LogLevel.BODY;

    private HttpManager() {
    }
}
