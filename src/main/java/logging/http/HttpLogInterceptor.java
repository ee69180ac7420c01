/*
 * OkHttp interceptor that adds the headers configured on its Builder to every request. When
 * enabled with a level other than NONE, it also logs the request, the timed call and the response
 * through OrderStore. The media subtype picks the path: a matching request body is logged as a
 * form, and a matching response body is read, formatted, logged and put back; other responses get
 * only their headers logged. The Builder is read on every call, except for its enabled flag.
 */
package logging.http;

import android.text.TextUtils;
import android.util.Log;

import app.text.crypto.StringDecoder;
import com.common.text.codec.TextDecoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpLogInterceptor implements Interceptor {

    private boolean enabled;
    private Builder builder;

    private HttpLogInterceptor(Builder builder) {
        this.builder = builder;
        this.enabled = Builder.isEnabled(builder);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // buildHeaders creates new Headers on each call. Setting them replaces the request's
        // headers, and then each original name is added back with the one value Headers.get
        // returns. Configured headers therefore come first, and a name present in both places
        // keeps both values.
        if (builder.buildHeaders().size() > 0) {
            Headers originalHeaders = request.headers();
            Set<String> headerNames = originalHeaders.names();
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.headers(builder.buildHeaders());

            for (String headKey : headerNames) {
                requestBuilder.addHeader(headKey, originalHeaders.get(headKey));
            }
            request = requestBuilder.build();
        }

        // Header injection above runs even when logging is off.
        if (!enabled || builder.getLogger() == LogLevel.NONE)
            return chain.proceed(request);

        final RequestBody requestBody = request.body();
        final MediaType requestBodyMediaType = requestBody != null ? request.body().contentType() : null;
        final String requestBodySubtype = requestBodyMediaType != null ? requestBodyMediaType.subtype() : null;

        // A subtype containing any decoded marker goes to the form-request log; any other or
        // absent subtype goes to the plain one.
        if (requestBodySubtype != null &&
                (requestBodySubtype.contains(StringDecoder.decode(new byte[]{}, 245))
                        || requestBodySubtype.contains(TextDecoder.decode(new byte[]{}, 95))
                        || requestBodySubtype.contains(StringDecoder.decode(new byte[]{}, 62))
                        || requestBodySubtype.contains(StringDecoder.decode(new byte[]{}, 68)))) {

            OrderStore.logFormRequest(builder, request);
        } else {
            OrderStore.logRequest(builder, request);
        }

        // The measured time covers the network call and the tag lookup below, not the request
        // logging above.
        long requestStartTimeNs = System.nanoTime();
        Response response = chain.proceed(request);
        List<String> strList = new ArrayList<>();
        // The request's tag is cast to Request. When it is non-null, its encoded path segments go
        // to the response log; otherwise the list stays empty.
        if ((Request) request.tag() != null) {
            HttpUrl httpUrl = ((Request) request.tag()).url();
            strList = httpUrl.encodedPathSegments();
        }

        long endTime = System.nanoTime();
        long diffNs = endTime - requestStartTimeNs;
        long grab = TimeUnit.NANOSECONDS.toMillis(diffNs);
        String headers = response.headers().toString();
        int code = response.code();
        boolean isSuccessful = response.isSuccessful();
        ResponseBody responseBody = response.body();
        final MediaType contentType = responseBody.contentType();
        String subtype = contentType != null ? contentType.subtype() : null;

        // Reading a matching body consumes it, so a new body is built from the formatted text, and
        // the caller receives that text instead of the original bytes. If reading, formatting or
        // logging throws, the trace is printed and the response is returned with a null body.
        if (subtype != null && (subtype.contains(TextDecoder.decode(new byte[]{}, 78))
                || subtype.contains(StringDecoder.decode(new byte[]{}, 116))
                || subtype.contains(StringDecoder.decode(new byte[]{}, 60))
                || subtype.contains(StringDecoder.decode(new byte[]{}, 145)))) {
            ResponseBody newBody = null;
            try {
                String bodyString = OrderStore.formatBody(responseBody.string());
                OrderStore.logResponse(builder, grab, isSuccessful, code, headers, bodyString, strList);
                newBody = ResponseBody.create(contentType, bodyString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response.newBuilder().body(newBody).build();
        } else {
            // Other bodies stay unread, and the original response is returned unchanged.
            OrderStore.logResponseHeaders(builder, grab, isSuccessful, code, headers, strList);
            return response;
        }
    }

    public static class Builder{

        /**
         * Copied into the interceptor when build runs, so later changes do not reach interceptors
         * that were already built.
         */
        private boolean enabled;
        private LogLevel logger = LogLevel.BASIC;
        private int type = Log.INFO;
        private String tag;
        private String fallbackTag;
        private LogSink logSink;
        private Headers.Builder headers = new Headers.Builder();
        /**
         * Static, so setDefaultValue on any Builder changes the fallback tag for every Builder and
         * every built interceptor.
         */
        private static String defaultValue = TextDecoder.decode(new byte[]{}, 201);

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setType(int logType) {
            type = logType;
            return this;
        }

        public Builder setTag(String logTag) {
            tag = logTag;
            return this;
        }

        public Builder setLogSink(LogSink logSink) {
            this.logSink = logSink;
            return this;
        }

        public Builder setDefaultValue(String logTag) {
            defaultValue = logTag;
            return this;
        }

        public Builder setFallbackTag(String logTag) {
            fallbackTag = logTag;
            return this;
        }

        /**
         * Uses set, so adding the same key again replaces its earlier value.
         */
        public Builder addHeader(String key, String value) {
            headers.set(key, value);
            return this;
        }

        public Builder setLogger(LogLevel level) {
            logger = level;
            return this;
        }

        public Headers buildHeaders() {
            return headers.build();
        }

        public LogSink getLogSink() {
            return logSink;
        }

        public HttpLogInterceptor build() {
            return new HttpLogInterceptor(this);
        }

        public int getType() {
            return type;
        }

        /**
         * tagFor(true) returns tag and tagFor(false) returns fallbackTag; either is replaced by
         * the shared defaultValue when null or empty.
         */
        public String tagFor(boolean isRequest) {
            if (isRequest) return TextUtils.isEmpty(tag)
                    ? defaultValue : tag;

            return TextUtils.isEmpty(fallbackTag)
                    ? defaultValue : fallbackTag;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public LogLevel getLogger() {
            return logger;
        }
    }
}
