package com.bytedance.sdk.component.action.request.builder;

import java.util.Map;
import org.json.JSONObject;

public class ActionRequestBuilder {
    private JSONObject adData;
    private Map<String,Object> params;

    public ActionRequestBuilder(String p0) {
    }

    public ActionRequestBuilder() {
    }

    public void build() {
    }

    public com.bytedance.sdk.component.action.request.builder.ActionRequestBuilder setAdData(JSONObject p0) {
        this.adData = p0;
            return this;
    }

    public com.bytedance.sdk.component.action.request.builder.ActionRequestBuilder setParams(Map<String,Object> p0) {
        this.params = p0;
            return this;
    }
}
