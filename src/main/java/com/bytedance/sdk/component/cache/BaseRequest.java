package com.bytedance.sdk.component.cache;

import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.transport.http.Interceptor2;
import com.bytedance.sdk.component.transport.http.RequestInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/** The base of the SDK's requests: the client they run on, the URL, extra headers and a tag. */
public abstract class BaseRequest {
    public final Interceptor2 client;
    public String requestUrl;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String tag;
    /** Read a response body as text (else it is handed on as a stream). */
    protected boolean parseAsString = true;

    public BaseRequest(Interceptor2 client) {
        this.client = client;
    }

    public void setUrl(String url) {
        this.requestUrl = url;
    }

    public void setSource(String url) {
        setUrl(url);
    }

    public String getUrl() {
        return requestUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void addHeader(String name, String value) {
        if (name != null) {
            headers.put(name, value);
        }
    }

    public void setHeaders(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    /** A query parameter; only URL requests (UrlRequest) take them. */
    public void addParam(String name, String value) {
    }

    /** Puts this request's headers on the builder. */
    public void applyHeaders(RequestInfo.Builder builder) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
    }

    /** Runs the request on the calling thread. */
    public NetResponse execute() {
        return fetchSync();
    }

    /** Runs the request on the calling thread; the file download overrides this. */
    public NetResponse fetchSync() {
        return null;
    }
}
