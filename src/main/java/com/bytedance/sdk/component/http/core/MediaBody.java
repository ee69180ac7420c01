package com.bytedance.sdk.component.http.core;

import okhttp3.RequestBody;

/** A request body for the OkHttp-backed client. */
public class MediaBody {
    final RequestBody body;

    MediaBody(RequestBody body) {
        this.body = body;
    }

    public static MediaBody create(HttpUrl2 type, String text) {
        return new MediaBody(RequestBody.create(text, type == null ? null : type.mediaType));
    }

    public static MediaBody create(HttpUrl2 type, byte[] bytes) {
        return new MediaBody(RequestBody.create(bytes, type == null ? null : type.mediaType));
    }
}
