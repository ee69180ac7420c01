package com.kwad.sdk.core.network;

import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/** A request's outcome as the request metrics report it: its URL and host, the server's IP, the HTTP code and error. */
public class NetworkInfo2 extends ResponseModel {
    public String url;
    public String host;
    public String ip;
    public int httpCode;
    public String errorMsg;
    /** 1 when the request failed. */
    public int failed;

    @Override
    public void afterToJson(JSONObject json) {
        JsonUtils.putValue(json, "url", url);
        JsonUtils.putValue(json, "host", host);
        JsonUtils.putValue(json, "ip", ip);
        JsonUtils.putValue(json, "httpCode", httpCode);
        JsonUtils.putValue(json, "errorMsg", errorMsg);
        JsonUtils.putValue(json, "failed", failed);
    }
}
