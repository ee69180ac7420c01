package com.bytedance.sdk.component.http.core.cache;

import okhttp3.CacheControl;

/** Builds the cache setting of a request for the OkHttp-backed client. */
public final class RequestBuilder {
    private final CacheControl.Builder builder = new CacheControl.Builder();

    public RequestBuilder noCache() {
        builder.noCache();
        return this;
    }

    public CacheControl build() {
        return builder.build();
    }
}
