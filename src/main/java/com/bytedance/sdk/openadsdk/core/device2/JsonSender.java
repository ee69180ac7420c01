package com.bytedance.sdk.openadsdk.core.device2;

import com.bytedance.sdk.component.net.callback.Callback2;
import org.json.JSONObject;

public class JsonSender {
    private String request;
    private String url;

    public JsonSender(Object p0) {
    }

    public JsonSender() {
    }

    public void enqueue(Callback2 p0) {
    }

    public void setJsonBody(JSONObject p0, String p1) {
    }

    public void setParam(String p0, String p1) {
    }

    public void setRequest(String p0) {
        this.request = p0;
    }

    public void setUrl(String p0) {
        this.url = p0;
    }
}
