/*
 * The chain at index i stands for interceptor i. proceed hands the given request to interceptor
 * i+1 with a new chain at i+1, so interceptor 0 must be called directly with the index-0 chain.
 */
package com.bytedance.sdk.component.transport.http.impl;

import com.bytedance.sdk.component.transport.http.Interceptor;
import com.bytedance.sdk.component.transport.http.RequestInfo;
import com.bytedance.sdk.component.transport.http.Response;

import java.io.IOException;
import java.util.List;

/** Passes a request along the client's interceptors; the last one runs it. */
public class RealInterceptorChain implements Interceptor.Chain {
    private final List<Interceptor> interceptors;
    private final RequestInfo request;
    private final int index;

    public RealInterceptorChain(List<Interceptor> interceptors, RequestInfo request) {
        this(interceptors, request, 0);
    }

    private RealInterceptorChain(List<Interceptor> interceptors, RequestInfo request, int index) {
        this.interceptors = interceptors;
        this.request = request;
        this.index = index;
    }

    @Override
    public RequestInfo request() {
        // Returns the request this chain was created with, which an earlier interceptor may have
        // replaced.
        return request;
    }

    @Override
    public Response proceed(RequestInfo request) throws IOException {
        int next = index + 1;
        // With three interceptors, proceed on the chain at index 2 throws, since no interceptor
        // follows it.
        if (next >= interceptors.size()) {
            throw new IllegalStateException("no interceptor after the last one");
        }
        return interceptors.get(next).intercept(new RealInterceptorChain(interceptors, request, next));
    }
}
