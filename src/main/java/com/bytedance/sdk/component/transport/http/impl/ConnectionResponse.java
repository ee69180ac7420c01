/*
 * Presents an HttpURLConnection as a Response, reading the status, message and headers from the
 * connection on each call instead of caching them. The send and receive times and the timing
 * metrics are public fields that the code building the response fills in. Every body() call wraps
 * the connection in a new ConnectionBody. close() therefore builds one only to close it, which
 * closes the stream and disconnects.
 */
package com.bytedance.sdk.component.transport.http.impl;

import android.text.TextUtils;

import com.encoded.strings.decoder.StringDecoder;
import com.bytedance.sdk.component.net.core.RequestTiming;
import com.bytedance.sdk.component.transport.http.Headers;
import com.bytedance.sdk.component.transport.http.Protocol;
import com.bytedance.sdk.component.transport.http.RequestInfo;
import com.bytedance.sdk.component.transport.http.Response;
import com.bytedance.sdk.component.transport.http.ResponseBody;
import com.bytedance.sdk.component.transport.http.TimingInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConnectionResponse extends Response {
    public RequestTiming metrics = null;
    public RequestInfo request;
    public long sentAt;
    public long receivedAt;
    public HttpURLConnection connection;

    /**
     * Only the connection and request are set here; sentAt, receivedAt and metrics keep their
     * defaults until assigned.
     */
    public ConnectionResponse(HttpURLConnection connection, RequestInfo request) {
        this.connection = connection;
        this.request = request;
    }

    @Override
    public void close() {
        try {
            body().close();
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public String message() throws IOException {
        return this.connection.getResponseMessage();
    }

    @Override
    public Protocol protocol() {
        // Always reports HTTP/1.1, whatever the connection actually used.
        return Protocol.HTTP_1_1;
    }

    @Override
    public int code() {
        try {
            // Any failure to get the status maps to -1, which isSuccessful treats as unsuccessful.
            return this.connection.getResponseCode();
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public String headerOrDefault(String name, String def) {
        // An empty value counts as missing, so a header that is present but empty returns def.
        if (!TextUtils.isEmpty(header(name))) {
            return header(name);
        } else {
            return def;
        }
    }

    @Override
    public boolean isSuccessful() {
        // Accepts 200 through 299 only, so 204 passes and 304 or -1 fail.
        return code() >= 200 && code() < 300;
    }

    @Override
    public long sentRequestAtMillis() {
        return this.sentAt;
    }

    @Override
    public Headers headers() {
        // Flattens the header map into alternating name and value entries, one pair per value, so
        // a name with two values appears twice.
        List<String> headerList = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : this.connection.getHeaderFields().entrySet()) {
            for (String value : entry.getValue()) {
                // On a 206 response, every value of the one header named by the decoded string is
                // left out; other statuses keep all headers.
                if (StringDecoder.decode(new byte[]{}, 116).equalsIgnoreCase(entry.getKey()) && code() == 206) {
                    continue;
                }
                headerList.add(entry.getKey());
                headerList.add(value);
            }
        }

        String[] headerArr = new String[headerList.size()];
        Headers headers = new Headers(headerList.toArray(headerArr));
        return headers;
    }

    @Override
    public TimingInfo timing() {
        // Wraps whatever timing object was assigned to metrics, which stays null unless the
        // creator sets it.
        return new TimingInfo(this.metrics);
    }

    @Override
    public long receivedResponseAtMillis() {
        return this.receivedAt;
    }

    @Override
    public ResponseBody body() {
        try {
            // Builds a new wrapper on every call; if opening the input stream fails, null is
            // returned.
            return new ConnectionBody(this.connection);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String header(String name) {
        return this.connection.getHeaderField(name);
    }

    @Override
    public String toString() {
        return "";
    }
}
