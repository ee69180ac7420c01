/*
 * Holds a URL string that is checked only for being non-empty. Its syntax is tested only when
 * toUrl builds a java.net.URL, which throws MalformedURLException. The Builder concatenates
 * scheme, "://", host, path and query and passes the result through parse.
 */
package com.bytedance.sdk.component.transport.http;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

/** A request URL (the callers name it VideoPlayer): scheme, host, path and already encoded query pairs. */
public final class VideoPlayer {
    private final String url;

    private VideoPlayer(String url) {
        this.url = url;
    }

    public static VideoPlayer parse(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("empty url");
        }
        return new VideoPlayer(url);
    }

    public URL toUrl() throws MalformedURLException {
        return new URL(url);
    }

    @Override
    public String toString() {
        return url;
    }

    public static final class Builder {
        private String scheme;
        private String host;
        private final StringBuilder path = new StringBuilder();
        private final StringBuilder query = new StringBuilder();

        public Builder scheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        /**
         * Every non-empty call adds a leading '/', so addPath("a/") followed by addPath("b") gives
         * /a//b.
         */
        public Builder addPath(String segments) {
            if (!TextUtils.isEmpty(segments)) {
                path.append('/').append(segments);
            }
            return this;
        }

        /** Name and value are taken as they are (the callers encode them). */
        public Builder addQueryParameter(String name, String value) {
            query.append(query.length() == 0 ? '?' : '&').append(name).append('=').append(value == null ? "" : value);
            return this;
        }

        /**
         * A scheme or host left null becomes the text null in the string.
         */
        public VideoPlayer build() {
            return parse(scheme + "://" + host + path + query);
        }
    }
}
