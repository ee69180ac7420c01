package logging.http;

/** How much of each HTTP call {@link HttpLogInterceptor} writes. */
public enum LogLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
