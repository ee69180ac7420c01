/*
 * Turns a transport-level RequestInfo into a call on an HttpClient built once from the
 * constructor's builder, and exposes an HttpTransport over that same client. The body is chosen by
 * its type: text and byte bodies keep their own content type, while a file body becomes a
 * multipart form part. The no-cache setting and every header value are copied across, and the call
 * is then created and returned wrapped in a CallResult without being executed.
 */
package com.bytedance.sdk.component.net.report;

import android.text.TextUtils;

import com.bytedance.sdk.component.http.core.Headers2;
import com.bytedance.sdk.component.http.core.HttpBody;
import com.bytedance.sdk.component.http.core.HttpClient;
import com.bytedance.sdk.component.http.core.HttpUrl2;
import com.bytedance.sdk.component.http.core.MediaBody;
import com.bytedance.sdk.component.http.core.cache.RequestBuilder;
import com.bytedance.sdk.component.transport.http.Interceptor2;
import com.bytedance.sdk.component.transport.http.InterceptorResult;
import com.bytedance.sdk.component.transport.http.RequestInfo;
import com.bytedance.sdk.component.transport.http.ResponseData;
import com.bytedance.sdk.component.transport.http.Transport;

import java.util.List;
import java.util.Map;

import app.text.crypto.strings.codec.StringDecoder;

public class RequestInterceptor extends Interceptor2 {

    public HttpClient client;
    public Transport transport;

    public RequestInterceptor(HttpClient.HttpClientBuilder builder) {
        super(builder);
        // The transport and every intercepted call share this one client.
        client = builder.build();
        transport = new HttpTransport(client);
    }

    /**
     * True only for a TEXT body whose text is non-empty.
     */
    private boolean hasRedirectUrl(ResponseData res) {
        if (res == null) {
            return false;
        }
        if (res.type != ResponseData.BodyType.TEXT) {
            return false;
        }
        if (TextUtils.isEmpty(res.text)) {
            return false;
        }
        return true;
    }

    /**
     * True only for a BYTES body holding at least one byte.
     */
    private boolean hasByteBody(ResponseData res) {
        if (res == null) {
            return false;
        }
        if (res.type != ResponseData.BodyType.BYTES) {
            return false;
        }
        if (res.bytes == null || res.bytes.length == 0) {
            return false;
        }
        return true;
    }

    /**
     * True only for a FILE body holding at least one byte.
     */
    private boolean hasStreamBody(ResponseData res) {
        if (res == null) {
            return false;
        }
        if (res.type != ResponseData.BodyType.FILE) {
            return false;
        }
        if (res.bytes == null || res.bytes.length == 0) {
            return false;
        }
        return true;
    }


    @Override
    public Transport getTransport() {
        return transport;
    }

    @Override
    public InterceptorResult intercept(RequestInfo response) {
        if (response == null) return null;
        Headers2.HeadersBuilder headerBuilder = new Headers2.HeadersBuilder();
        headerBuilder.url(response.url());
        if (response.tag() != null) {
            headerBuilder.tag(response.tag().value());
        }
        if (response.body() != null) {
            // The three checks need different body types, so at most one branch runs; a body with
            // empty text or no bytes sets no method and no body at all.
            if (hasRedirectUrl(response.body())) {
                headerBuilder.method(response.method(), MediaBody.create(HttpUrl2.parse(response.body().contentType.toString()), response.body().text));
            } else if (hasStreamBody(response.body())) {
                // File parts use a fixed media type instead of the body's contentType.
                MediaBody mediaBody = MediaBody.create(HttpUrl2.parse(StringDecoder.decode(new byte[]{}, 44)), response.body().bytes);
                HttpBody body = new HttpBody.HttpBodyBuilder().setType(HttpBody.FORM).addFormDataPart(response.body().name(), response.body().fileName(), mediaBody).build();
                headerBuilder.method(response.method(), body);
            } else if (hasByteBody(response.body())) {
                headerBuilder.method(response.method(), MediaBody.create(HttpUrl2.parse(response.body().contentType.toString()), response.body().bytes));
            }
        }

        // Skipped when the settings are absent or the flag is false, which leaves the default
        // caching in place.
        if (response.cacheSettings() != null && response.cacheSettings().noCache) {
            headerBuilder.cacheControl(new RequestBuilder().noCache().build());
        }

        if (response.headers() != null && response.headers().size() > 0) {
            for (Map.Entry<String, List<String>> entry : response.headers().entrySet()) {
                // Each value is added with its own call, so a header with several values keeps all
                // of them.
                for (String value : entry.getValue()) {
                    headerBuilder.addHeader(entry.getKey(), value);
                }
            }
        }
        return new CallResult(client.newCall(headerBuilder.build()));
    }
}
