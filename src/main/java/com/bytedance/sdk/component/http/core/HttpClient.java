package com.bytedance.sdk.component.http.core;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The SDK's second HTTP client, handed on to OkHttp. */
public final class HttpClient {
    final OkHttpClient client;

    private HttpClient(OkHttpClient client) {
        this.client = client;
    }

    public Request2 newCall(Headers2 request) {
        return new Request2(client.newCall(request.request));
    }

    public OkHttpClient okHttpClient() {
        return client;
    }

    public static final class HttpClientBuilder {
        public long connectTimeoutMillis = 10_000;
        public long readTimeoutMillis = 10_000;
        public long writeTimeoutMillis = 10_000;

        public HttpClientBuilder connectTimeout(long timeout, TimeUnit unit) {
            connectTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public HttpClientBuilder readTimeout(long timeout, TimeUnit unit) {
            readTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public HttpClientBuilder writeTimeout(long timeout, TimeUnit unit) {
            writeTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public HttpClient build() {
            return new HttpClient(new OkHttpClient.Builder()
                    .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS)
                    .build());
        }
    }
}
