package com.bytedance.sdk.component.net.http;

/**
 * Response reporting code 0 and null headers; body returns nothing.
 */
public class HttpResponse {
    public void body() {
    }

    public int code() {
        return 0;
    }

    public HttpHeaders headers() {
        return null;
    }
}
