/*
 * HTTP client that owns one Dispatcher2, returns it as its Transport, and puts every RealCall it
 * makes on it. intercept sets the request's client field to this client before building the call,
 * so a request passed to two clients keeps only the later one.
 */
package com.bytedance.sdk.component.transport.http.client.impl;

import com.bytedance.sdk.component.transport.http.Interceptor2;
import com.bytedance.sdk.component.transport.http.InterceptorResult;
import com.bytedance.sdk.component.transport.http.RequestInfo;
import com.bytedance.sdk.component.transport.http.Transport;
import com.bytedance.sdk.component.transport.http.impl.Dispatcher2;
import com.bytedance.sdk.component.transport.http.impl.RealCall;

/** The client over HttpURLConnection: each call is a RealCall on this client's dispatcher. */
public class RequestCall extends Interceptor2 {
    private final Dispatcher2 dispatcher = new Dispatcher2();

    public RequestCall(Interceptor2.Builder builder) {
        super(builder);
    }

    @Override
    public Transport getTransport() {
        return dispatcher;
    }

    @Override
    public InterceptorResult intercept(RequestInfo request) {
        request.client = this;
        return new RealCall(request, dispatcher);
    }
}
