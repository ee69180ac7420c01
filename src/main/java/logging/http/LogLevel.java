package logging.http;

/** How much {@link HttpLogInterceptor} logs of each exchange. */
public enum LogLevel {
    /** Nothing. */
    NONE,
    /** Request line, response status and timing. */
    BASIC,
    /** BASIC and the headers. */
    HEADERS,
    /** HEADERS and the bodies. */
    BODY
}
