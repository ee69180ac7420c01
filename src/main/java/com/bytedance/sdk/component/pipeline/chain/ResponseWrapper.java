package com.bytedance.sdk.component.pipeline.chain;

import com.bytedance.sdk.component.pipeline.callback.HandlerFactory;
import com.bytedance.sdk.component.pipeline.chain.builder.RequestBuilder;

/** A request on its way through the pipeline, and the handler the caller gave it. */
public class ResponseWrapper {
    private final RequestBuilder.Request request;
    private HandlerFactory handler;

    public ResponseWrapper(RequestBuilder.Request request) {
        this.request = request;
    }

    public RequestBuilder.Request getRequest() {
        return request;
    }

    public HandlerFactory getHandler() {
        return handler;
    }

    public void setHandler(HandlerFactory p0) {
        this.handler = p0;
    }
}
