/*
 * Issues GET requests whose URL is either used as given or rebuilt from its parts plus a map of
 * extra query parameters, and returns the body as text in a NetResponse. execute and enqueue build
 * the request the same way. They parse requestUrl, copy the scheme, host and path into a
 * VideoPlayer.Builder, fold the URL's own query into params and encode every entry that has a
 * non-empty key. They then apply the headers, the CacheControl in config and the tag. Unlike
 * ByteArrayRequest, a non-success status still yields a NetResponse. params is instance state
 * written during each rebuild, so query values from one call remain for the next.
 */
package com.bytedance.sdk.component.cache;

import android.net.Uri;
import android.text.TextUtils;

import app.text.crypto.StringDecoder;
import com.bytedance.sdk.component.transport.http.CacheControl;
import com.bytedance.sdk.component.transport.http.Headers;
import com.bytedance.sdk.component.transport.http.Callback;
import com.bytedance.sdk.component.transport.http.Response;
import com.bytedance.sdk.component.transport.http.Interceptor2;
import com.bytedance.sdk.component.transport.http.InterceptorResult;
import com.bytedance.sdk.component.transport.http.RequestInfo;
import com.bytedance.sdk.component.transport.http.ResponseBody;
import com.bytedance.sdk.component.transport.http.VideoPlayer;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.callback.Callback2;
import com.bytedance.sdk.component.net.log.NetLog;
import com.bytedance.sdk.component.utils.Logger2;
import com.decoder.strings.text.TextDecoder;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UrlRequest extends BaseRequest {
    public static final CacheControl noCacheConfig = new CacheControl.Builder().noCache().build();
    public static final CacheControl defaultConfig = new CacheControl.Builder().build();
    /**
     * Starts as noCacheConfig, so requests carry a no-cache CacheControl unless config is changed.
     */
    private CacheControl config = noCacheConfig;
    /**
     * When true, requestUrl goes to the builder untouched and params are not added to it.
     */
    private boolean rawUrl = false;
    /**
     * Because this is a HashMap, the order in which parameters are added to the URL need not match
     * the order they were put.
     */
    private Map<String, String> params = new HashMap();

    public UrlRequest(Interceptor2 interceptor2) {
        super(interceptor2);
    }

    /**
     * A null key is logged and dropped, while a null value is kept and later sent as an empty
     * string. Putting an existing key replaces its value.
     */
    public void addParam(String str, String str2) {
        if (str == null) {
            NetLog.log(StringDecoder.decode(new byte[0], 111), StringDecoder.decode(new byte[0], 220));
        } else {
            this.params.put(str, str2);
        }
    }

    /**
     * Returns null only when the client gives no Response or something throws. A failing status is
     * still wrapped, with the body read as a string, or an empty string when there is no body.
     */
    @Override
    public NetResponse execute() {
        try {
            RequestInfo.Builder requestBuilder = new RequestInfo.Builder();
            if (this.rawUrl) {
                requestBuilder.url(this.requestUrl);
            } else {
                VideoPlayer.Builder urlBuilder = new VideoPlayer.Builder();
                Uri parse = Uri.parse(this.requestUrl);
                // Only the scheme, host, encoded path and query are taken from the parsed URL, so
                // parts such as a port are not carried over.
                urlBuilder.scheme(parse.getScheme());
                urlBuilder.host(parse.getHost());
                String encodedPath = parse.getEncodedPath();
                if (!TextUtils.isEmpty(encodedPath)) {
                    // When the path starts with the TextDecoder prefix, its first character is
                    // dropped before addPath.
                    if (encodedPath.startsWith(TextDecoder.decode(new byte[0], 112))) {
                        encodedPath = encodedPath.substring(1);
                    }
                    urlBuilder.addPath(encodedPath);
                }
                // Query parameters of the URL are merged into the explicit parameters
                Set<String> queryParameterNames = parse.getQueryParameterNames();
                if (queryParameterNames != null && queryParameterNames.size() > 0) {
                    for (String str : queryParameterNames) {
                        // getQueryParameter gives the first decoded value of a repeated name, and
                        // put lets a URL value overwrite an addParam value with the same key. For
                        // example, addParam("a", "1") combined with ?a=2 in requestUrl sends a=2.
                        this.params.put(str, parse.getQueryParameter(str));
                    }
                }
                for (Map.Entry<String, String> entry : this.params.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // Entries whose key is null or empty are skipped. Keys and values are passed
                    // through URLEncoder with a charset name from StringDecoder before they reach
                    // the builder.
                    if (!TextUtils.isEmpty(key)) {
                        urlBuilder.addQueryParameter(URLEncoder.encode(key, StringDecoder.decode(new byte[0], 254)), URLEncoder.encode(value == null ? "" : value, StringDecoder.decode(new byte[0], 212)));
                    }
                }
                requestBuilder.httpUrl(urlBuilder.build());
            }
            applyHeaders(requestBuilder);
            requestBuilder.cacheControl(this.config);
            requestBuilder.tag(getTag());
            Response response = this.client.newCall(requestBuilder.get().build()).execute();
            // Headers with a repeated name keep only the last value, because the map overwrites
            // earlier entries.
            if (response != null) {
                Map<String, String> headerMap = new HashMap<>();
                Headers headers = response.headers();
                if (headers != null) {
                    for (int i = 0; i < headers.size(); i++) {
                        headerMap.put(headers.name(i), headers.value(i));
                    }
                }
                ResponseBody body = response.body();
                String bodyText = body != null ? body.string() : "";
                return new NetResponse(response.isSuccessful(), response.code(), response.message(), headerMap, bodyText, response.sentRequestAtMillis(), response.receivedResponseAtMillis());
            }
        } catch (Throwable th) {
            Logger2.printStackTrace(th);
        }
        return null;
    }

    /**
     * Builds the request the same way as execute, but delivers the outcome through callback2
     * instead of a return value.
     */
    public void enqueue(final Callback2 callback2) {
        try {
            RequestInfo.Builder requestBuilder = new RequestInfo.Builder();
            if (this.rawUrl) {
                requestBuilder.url(this.requestUrl);
            } else {
                VideoPlayer.Builder urlBuilder = new VideoPlayer.Builder();
                Uri parse = Uri.parse(this.requestUrl);
                urlBuilder.scheme(parse.getScheme());
                urlBuilder.host(parse.getHost());
                String encodedPath = parse.getEncodedPath();
                if (!TextUtils.isEmpty(encodedPath)) {
                    if (encodedPath.startsWith(TextDecoder.decode(new byte[0], 30))) {
                        encodedPath = encodedPath.substring(1);
                    }
                    urlBuilder.addPath(encodedPath);
                }
                // Query parameters of the URL are merged into the explicit parameters
                Set<String> queryParameterNames = parse.getQueryParameterNames();
                if (queryParameterNames != null && queryParameterNames.size() > 0) {
                    for (String str : queryParameterNames) {
                        this.params.put(str, parse.getQueryParameter(str));
                    }
                }
                for (Map.Entry<String, String> entry : this.params.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(key)) {
                        urlBuilder.addQueryParameter(URLEncoder.encode(key, TextDecoder.decode(new byte[0], 21)), URLEncoder.encode(value == null ? "" : value, TextDecoder.decode(new byte[0], 32)));
                    }
                }
                requestBuilder.httpUrl(urlBuilder.build());
            }
            applyHeaders(requestBuilder);
            requestBuilder.cacheControl(this.config);
            requestBuilder.tag(getTag());
            this.client.newCall(requestBuilder.get().build()).enqueue(new Callback() {
                @Override
                public void onFailure(InterceptorResult interceptorResult, IOException iOException) {
                    if (callback2 != null) {
                        callback2.onFailure(UrlRequest.this, iOException);
                    }
                }

                @Override
                public void onResponse(InterceptorResult interceptorResult, Response response) throws IOException {
                    // Any status, successful or not, goes to callback2.onResponse with its body as
                    // text. A null response or a null callback2 produces no call.
                    if (callback2 != null) {
                        Map<String, String> headerMap = new HashMap<>();
                        if (response != null) {
                            Headers headers = response.headers();
                            if (headers != null) {
                                for (int i = 0; i < headers.size(); i++) {
                                    headerMap.put(headers.name(i), headers.value(i));
                                }
                            }
                            ResponseBody body = response.body();
                            String bodyText = body == null ? "" : body.string();
                            NetResponse netResponse = new NetResponse(response.isSuccessful(), response.code(), response.message(), headerMap, bodyText, response.sentRequestAtMillis(), response.receivedResponseAtMillis());
                            callback2.onResponse(UrlRequest.this, netResponse);
                        }
                    }
                }
            });
        } catch (Throwable th) {
            // Parsing, encoding or enqueuing can throw here. The stack trace is printed only when
            // NetLog is enabled, and callback2, if present, receives an IOException carrying the
            // original message.
            if (NetLog.isEnabled()) {
                Logger2.printStackTrace(th);
            }
            if (callback2 != null) {
                callback2.onFailure(this, new IOException(th.getMessage()));
            }
        }
    }
}
