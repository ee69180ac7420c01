package com.bytedance.sdk.component.image;

public class FetchRequest {
    private boolean parseHeaders;
    private String url;

    public void getCallback() {
    }

    public String getUrl() {
        return url;
    }

    public boolean needsMetrics() {
        return false;
    }

    public boolean shouldParseHeaders() {
        return parseHeaders;
    }
}
