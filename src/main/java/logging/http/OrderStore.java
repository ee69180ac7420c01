/*
 * Builds one log entry per HTTP request or response and sends it to the builder's LogSink, or to
 * LogHelper when none is set. The builder's LogLevel picks the detail: each entry has the request
 * line, or the status, time and segments; HEADERS adds headers, and BODY adds bodies, with JSON
 * request bodies re-indented.
 */
package logging.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/** Writes requests and responses for {@link HttpLogInterceptor}, as much as its level asks. */
public final class OrderStore {
    private OrderStore() {
    }

    private static void write(HttpLogInterceptor.Builder builder, boolean request, String message) {
        LogSink sink = builder.getLogSink();
        String tag = builder.tagFor(request);
        // When a sink is set it takes the entry instead of LogHelper, never both.
        if (sink != null) sink.log(builder.getType(), tag, message);
        else LogHelper.log(builder.getType(), tag, message);
    }

    private static boolean shows(HttpLogInterceptor.Builder builder, LogLevel level) {
        // Levels compare by declaration order NONE < BASIC < HEADERS < BODY, so at BODY both
        // checks pass and at BASIC neither does.
        return builder.getLogger().ordinal() >= level.ordinal();
    }

    public static void logRequest(HttpLogInterceptor.Builder builder, Request request) {
        StringBuilder text = new StringBuilder(request.method()).append(' ').append(request.url());
        if (shows(builder, LogLevel.HEADERS)) text.append('\n').append(request.headers());
        // The body is serialized into a scratch buffer and, if it looks like JSON, re-indented.
        if (shows(builder, LogLevel.BODY) && request.body() != null) text.append('\n').append(formatBody(bodyOf(request.body())));
        write(builder, true, text.toString());
    }

    public static void logFormRequest(HttpLogInterceptor.Builder builder, Request request) {
        StringBuilder text = new StringBuilder(request.method()).append(' ').append(request.url());
        if (shows(builder, LogLevel.HEADERS)) text.append('\n').append(request.headers());
        // Form bodies are logged as their raw encoded text, without JSON formatting.
        if (shows(builder, LogLevel.BODY) && request.body() != null) text.append('\n').append(bodyOf(request.body()));
        write(builder, true, text.toString());
    }

    public static void logResponse(HttpLogInterceptor.Builder builder, long tookMs, boolean isSuccessful, int code,
                                   String headers, String body, List<String> segments) {
        StringBuilder text = new StringBuilder().append(code).append(isSuccessful ? " ok " : " failed ")
                .append(tookMs).append("ms ").append(segments);
        if (shows(builder, LogLevel.HEADERS)) text.append('\n').append(headers);
        // A null body is appended as the text "null".
        if (shows(builder, LogLevel.BODY)) text.append('\n').append(body);
        write(builder, false, text.toString());
    }

    /**
     * Even at BODY level, this variant writes no body.
     */
    public static void logResponseHeaders(HttpLogInterceptor.Builder builder, long tookMs, boolean isSuccessful, int code,
                                          String headers, List<String> segments) {
        StringBuilder text = new StringBuilder().append(code).append(isSuccessful ? " ok " : " failed ")
                .append(tookMs).append("ms ").append(segments);
        if (shows(builder, LogLevel.HEADERS)) text.append('\n').append(headers);
        write(builder, false, text.toString());
    }

    /** Indents a JSON body; other text stays as it is. */
    public static String formatBody(String body) {
        String trimmed = body == null ? "" : body.trim();
        try {
            // toString(2) puts each member on its own line, indented by two spaces per level.
            if (trimmed.startsWith("{")) return new JSONObject(trimmed).toString(2);
            if (trimmed.startsWith("[")) return new JSONArray(trimmed).toString(2);
        } catch (JSONException e) {
            // Text that starts like JSON but fails to parse is returned as given, untrimmed.
            return body;
        }
        // A null body returns null, and non-JSON text keeps its surrounding whitespace.
        return body;
    }

    private static String bodyOf(RequestBody body) {
        try (Buffer buffer = new Buffer()) {
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            // An unreadable body logs as an empty string rather than stopping the log entry.
            return "";
        }
    }
}
