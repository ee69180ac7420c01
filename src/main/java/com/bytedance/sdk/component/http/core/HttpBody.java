package com.bytedance.sdk.component.http.core;

import okhttp3.MultipartBody;

/** A multipart request body for the OkHttp-backed client. */
public class HttpBody extends MediaBody {
    public static final HttpUrl2 FORM = HttpUrl2.parse("multipart/form-data");

    HttpBody(MultipartBody body) {
        super(body);
    }

    public static final class HttpBodyBuilder {
        private final MultipartBody.Builder builder = new MultipartBody.Builder();

        public HttpBodyBuilder setType(HttpUrl2 type) {
            builder.setType(type.mediaType);
            return this;
        }

        public HttpBodyBuilder addFormDataPart(String name, String fileName, MediaBody body) {
            builder.addFormDataPart(name, fileName, body.body);
            return this;
        }

        public HttpBody build() {
            return new HttpBody(builder.build());
        }
    }
}
