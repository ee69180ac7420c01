package com.bytedance.sdk.component.http.core;

import okhttp3.MediaType;

/** A media type for the OkHttp-backed client (the callers name it HttpUrl2). */
public final class HttpUrl2 {
    final MediaType mediaType;

    private HttpUrl2(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static HttpUrl2 parse(String value) {
        MediaType type = value == null ? null : MediaType.parse(value);
        return type == null ? null : new HttpUrl2(type);
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
