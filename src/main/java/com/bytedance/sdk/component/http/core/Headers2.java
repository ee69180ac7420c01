package com.bytedance.sdk.component.http.core;

import okhttp3.CacheControl;
import okhttp3.Request;

/** A request for the OkHttp-backed client (the callers name it Headers2). */
public final class Headers2 {
    final Request request;

    Headers2(Request request) {
        this.request = request;
    }

    public static final class HeadersBuilder {
        private final Request.Builder builder = new Request.Builder();

        public HeadersBuilder url(Object url) {
            builder.url(String.valueOf(url));
            return this;
        }

        public HeadersBuilder tag(Object tag) {
            builder.tag(tag);
            return this;
        }

        public HeadersBuilder method(String method, MediaBody body) {
            builder.method(method, body == null ? null : body.body);
            return this;
        }

        public HeadersBuilder cacheControl(CacheControl cacheControl) {
            builder.cacheControl(cacheControl);
            return this;
        }

        public HeadersBuilder addHeader(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public Headers2 build() {
            return new Headers2(builder.build());
        }
    }
}
