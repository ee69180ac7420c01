package com.bytedance.sdk.component.image;

import java.util.Map;

/** One fetch of an image's bytes: URL, headers, timeout (seconds, 0 for the fetcher's own) and who hears its stages. */
public class FetchRequest {
    private final String url;
    private final Map<String, String> headers;
    private final int timeout;
    private final ImageParser callback;

    public FetchRequest(String url, Map<String, String> headers, int timeout, ImageParser callback) {
        this.url = url;
        this.headers = headers;
        this.timeout = timeout;
        this.callback = callback;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getTimeout() {
        return timeout;
    }

    public ImageParser getCallback() {
        return callback;
    }

    /** Timings are kept when someone listens to the stages. */
    public boolean needsMetrics() {
        return callback != null;
    }

    /** The response headers go into the result (its extras). */
    public boolean shouldParseHeaders() {
        return true;
    }
}
