/*
 * Carries one fetch's outcome as status code, a generic body (bytes, or the Throwable on failure),
 * message and headers. The timings are attached afterwards through setMetrics because they are not
 * known at construction.
 */
package com.bytedance.sdk.component.image.model;

import com.bytedance.sdk.component.image.Response;

import java.util.Map;

/** A fetch's answer: the status, the body (bytes, or the Throwable it failed with), message, headers and timings. */
public class FetchResult<T> implements Response {
    private final int code;
    private final T body;
    private final String message;
    private final Map<String, String> headers;
    /**
     * Not final: set after construction and null until then.
     */
    private LoadMetrics metrics;

    public FetchResult(int code, T body, String message, Map<String, String> headers) {
        this.code = code;
        this.body = body;
        this.message = message;
        this.headers = headers;
    }

    public FetchResult(int code, T body, String message) {
        // For answers with no headers; getHeaders then returns null.
        this(code, body, message, null);
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public T getBody() {
        return body;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    public LoadMetrics getMetrics() {
        return metrics;
    }

    public void setMetrics(LoadMetrics metrics) {
        this.metrics = metrics;
    }
}
