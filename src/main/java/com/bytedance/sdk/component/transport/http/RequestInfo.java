/*
 * Immutable request built through its Builder, except for the public client field, which
 * RequestCall.intercept fills in. The Builder starts as GET with no body. get() and post() switch
 * method and body together, header() replaces a name's values while addHeader() appends, and
 * build() refuses to proceed without a URL.
 */
package com.bytedance.sdk.component.transport.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An HTTP request: URL, method, headers, body, tag and cache setting. */
public class RequestInfo {
    private final VideoPlayer url;
    private final String method;
    private final Map<String, List<String>> headers;
    private final ResponseData body;
    private final Tag tag;
    private final CacheControl cacheControl;
    /** The client that runs this request; set when a call is made for it. */
    public Interceptor2 client;

    /**
     * The headers map is the Builder's own LinkedHashMap, not a copy, so headers added to that
     * Builder after build() show up in this request. A null tag stays null, and any other tag is
     * wrapped in a Tag.
     */
    RequestInfo(Builder builder) {
        url = builder.url;
        method = builder.method;
        headers = builder.headers;
        body = builder.body;
        tag = builder.tag == null ? null : new Tag(builder.tag);
        cacheControl = builder.cacheControl;
    }

    public VideoPlayer url() {
        return url;
    }

    public String method() {
        return method;
    }

    public Map<String, List<String>> headers() {
        return headers;
    }

    public ResponseData body() {
        return body;
    }

    public Tag tag() {
        return tag;
    }

    public CacheControl cacheSettings() {
        return cacheControl;
    }

    public static final class Tag {
        private final Object value;

        Tag(Object value) {
            this.value = value;
        }

        public Object value() {
            return value;
        }
    }

    public static class Builder {
        private VideoPlayer url;
        private String method = "GET";
        private final Map<String, List<String>> headers = new LinkedHashMap<>();
        private ResponseData body;
        private Object tag;
        private CacheControl cacheControl;

        /**
         * VideoPlayer.parse throws IllegalArgumentException for a null or empty string at this
         * call, not at build().
         */
        public Builder url(String url) {
            this.url = VideoPlayer.parse(url);
            return this;
        }

        public Builder httpUrl(VideoPlayer url) {
            this.url = url;
            return this;
        }

        public Builder get() {
            method = "GET";
            body = null;
            return this;
        }

        public Builder post(ResponseData body) {
            method = "POST";
            this.body = body;
            return this;
        }

        /**
         * After addHeader("A", "1") and addHeader("A", "2") the values are [1, 2], and header("A",
         * "3") then leaves [3]. Replacing keeps the name in its first position in the map.
         */
        public Builder header(String name, String value) {
            List<String> values = new ArrayList<>();
            values.add(value);
            headers.put(name, values);
            return this;
        }

        public Builder addHeader(String name, String value) {
            List<String> values = headers.get(name);
            if (values == null) {
                values = new ArrayList<>();
                headers.put(name, values);
            }
            values.add(value);
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder cacheControl(CacheControl cacheControl) {
            this.cacheControl = cacheControl;
            return this;
        }

        /**
         * Only the URL is required; a POST body may be null.
         */
        public RequestInfo build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new RequestInfo(this);
        }
    }
}
