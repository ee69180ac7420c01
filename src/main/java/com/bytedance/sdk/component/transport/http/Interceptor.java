package com.bytedance.sdk.component.transport.http;

import java.io.IOException;

/** Sees (and may replace) each request and response of a client. */
public interface Interceptor {
    Response intercept(Chain chain) throws IOException;

    interface Chain {
        RequestInfo request();

        Response proceed(RequestInfo request) throws IOException;
    }
}
