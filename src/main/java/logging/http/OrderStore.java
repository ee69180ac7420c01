package logging.http;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Writes what {@link HttpLogInterceptor} sees of one exchange, as much as its {@link LogLevel} asks. */
final class OrderStore {
    private static final int JSON_INDENT = 2;

    private OrderStore() {
    }

    private static void print(HttpLogInterceptor.Builder builder, boolean isRequest, String message) {
        LogSink sink = builder.getLogSink();
        String tag = builder.tagFor(isRequest);
        if (sink != null) {
            sink.log(builder.getType(), tag, message);
        } else {
            LogHelper.log(builder.getType(), tag, message);
        }
    }

    private static boolean atLeast(HttpLogInterceptor.Builder builder, LogLevel level) {
        return builder.getLogger().compareTo(level) >= 0;
    }

    static void logRequest(HttpLogInterceptor.Builder builder, Request request) {
        StringBuilder text = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (atLeast(builder, LogLevel.HEADERS)) {
            text.append('\n').append(request.headers());
        }
        if (atLeast(builder, LogLevel.BODY) && request.body() != null) {
            text.append('\n').append(formatBody(bodyToString(request.body())));
        }
        print(builder, true, text.toString());
    }

    static void logFormRequest(HttpLogInterceptor.Builder builder, Request request) {
        StringBuilder text = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (atLeast(builder, LogLevel.HEADERS)) {
            text.append('\n').append(request.headers());
        }
        if (atLeast(builder, LogLevel.BODY) && request.body() != null) {
            text.append('\n').append(bodyToString(request.body()));
        }
        print(builder, true, text.toString());
    }

    static void logResponse(HttpLogInterceptor.Builder builder, long tookMs, boolean isSuccessful, int code,
                            String headers, String body, List<String> segments) {
        StringBuilder text = statusLine(tookMs, isSuccessful, code, segments);
        if (atLeast(builder, LogLevel.HEADERS)) {
            text.append('\n').append(headers);
        }
        if (atLeast(builder, LogLevel.BODY)) {
            text.append('\n').append(body);
        }
        print(builder, false, text.toString());
    }

    static void logResponseHeaders(HttpLogInterceptor.Builder builder, long tookMs, boolean isSuccessful, int code,
                                   String headers, List<String> segments) {
        StringBuilder text = statusLine(tookMs, isSuccessful, code, segments);
        if (atLeast(builder, LogLevel.HEADERS)) {
            text.append('\n').append(headers);
        }
        print(builder, false, text.toString());
    }

    /** Indents a JSON body; any other text stays as it is. */
    static String formatBody(String body) {
        if (body == null) {
            return "";
        }
        String trimmed = body.trim();
        try {
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(JSON_INDENT);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            return body;
        }
        return body;
    }

    private static StringBuilder statusLine(long tookMs, boolean isSuccessful, int code, List<String> segments) {
        return new StringBuilder("<-- ").append(code).append(isSuccessful ? " OK " : " FAILED ")
                .append(segments).append(" (").append(tookMs).append("ms)");
    }

    private static String bodyToString(RequestBody body) {
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }
}
