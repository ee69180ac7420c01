package com.bytedance.sdk.component.pipeline.chain;

import com.bytedance.sdk.component.pipeline.callback.HandlerFactory;

public class ResponseWrapper {
    private HandlerFactory handler;

    public void getRequest() {
    }

    public void setHandler(HandlerFactory p0) {
        this.handler = p0;
    }
}
