/*
 * Holds a request's binary body, content length, headers and JSON body. Each setter keeps the
 * reference it is given without any check, so contentLength need not match the length of
 * binaryBody.
 */
package com.bytedance.sdk.openadsdk.core.request;

import java.util.Map;
import org.json.JSONObject;

public class RequestPayload {
    private byte[] binaryBody;
    private int contentLength;
    private Map<String,String> headers;
    private JSONObject jsonBody;

    public void setBinaryBody(byte[] p0) {
        this.binaryBody = p0;
    }

    public void setContentLength(int p0) {
        this.contentLength = p0;
    }

    public void setHeaders(Map<String,String> p0) {
        this.headers = p0;
    }

    public void setJsonBody(JSONObject p0) {
        this.jsonBody = p0;
    }
}
