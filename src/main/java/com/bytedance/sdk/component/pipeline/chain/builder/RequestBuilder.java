package com.bytedance.sdk.component.pipeline.chain.builder;

import com.bytedance.sdk.component.pipeline.callback.RequestCallback;
import java.util.HashMap;
import org.json.JSONObject;

public class RequestBuilder {
    private JSONObject body;
    private RequestCallback callback;
    private HashMap<String,Object> headers;

    public RequestBuilder(String p0) {
    }

    public RequestBuilder() {
    }

    public com.bytedance.sdk.component.pipeline.chain.builder.RequestBuilder setBody(JSONObject p0) {
        this.body = p0;
            return this;
    }

    public void setCallback(RequestCallback p0) {
        this.callback = p0;
    }

    public com.bytedance.sdk.component.pipeline.chain.builder.RequestBuilder setHeaders(HashMap<String,Object> p0) {
        this.headers = p0;
            return this;
    }
}
