/*
 * Sends a POST request built from the inherited URL, headers and tag, and turns the transport's
 * reply into a NetResponse, either through a callback (enqueue) or by blocking (execute). One of
 * the body setters must run first, because both send paths stop early when the URL or the body is
 * missing. On a reply, both paths copy the headers into a map and ask ErrorChecker whether it
 * marks an error. If it does, the raw bytes are kept. Otherwise the body is decoded to text when
 * parseAsString is set, or passed on as a stream, and timing info is attached last.
 */
package com.bytedance.sdk.component.cache;

import android.text.TextUtils;

import com.bytedance.sdk.component.transport.http.Callback;
import com.bytedance.sdk.component.transport.http.FormBody;
import com.bytedance.sdk.component.transport.http.Headers;
import com.bytedance.sdk.component.transport.http.Interceptor2;
import com.bytedance.sdk.component.transport.http.InterceptorResult;
import com.bytedance.sdk.component.transport.http.MediaType;
import com.bytedance.sdk.component.transport.http.RequestInfo;
import com.bytedance.sdk.component.transport.http.Response;
import com.bytedance.sdk.component.transport.http.ResponseBody;
import com.bytedance.sdk.component.transport.http.ResponseData;
import com.bytedance.sdk.component.transport.http.internal.CharsetHolder;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.callback.Callback2;
import com.bytedance.sdk.component.network.ErrorChecker;
import com.bytedance.sdk.component.net.network.RequestLogger;
import com.bytedance.sdk.component.utils.Logger2;
import com.guard.strings.text.TextDecoder;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.text.crypto.codec.strings.StringDecoder;

import org.json.JSONObject;

public class HttpCall extends BaseRequest {

    /**
     * Body posted by enqueue and execute; it stays null until a setter runs, and each setter
     * replaces whatever body was set before.
     */
    public ResponseData requestBody = null;

    public HttpCall(Interceptor2 clientParam) {
        super(clientParam);
    }


    public void setStringBody(String body) {
        // A null or empty string is swapped for a fixed default, so the body object is always
        // created with non-null text.
        if (TextUtils.isEmpty(body)) {
            body = TextDecoder.decode(new byte[]{}, 162);
        }
        this.requestBody = ResponseData.create(MediaType.parse(TextDecoder.decode(new byte[]{}, 54)), body);
    }

    public void setJsonBody(JSONObject body) {
        // Starts from a fixed default so a null JSON object still yields a body; a non-null object
        // is sent as its toString text.
        String bodyStr = StringDecoder.decode(new byte[]{}, 158);
        if (body != null) {
            bodyStr = body.toString();
        }
        this.requestBody = ResponseData.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 99)), bodyStr);
    }


    public void setFormBody(Map<String, String> bodys) {
        FormBody.Builder formBody = new FormBody.Builder();
        // A null or empty map still builds a form with no fields, so requestBody is set either
        // way.
        if (bodys != null && !bodys.isEmpty()) {
            Set<String> keys = bodys.keySet();
            for (String key : keys) {
                formBody.add(key, bodys.get(key));
            }
        }
        this.requestBody = formBody.build();
    }

    public void setBytesBody(String mediaType, byte[] bodyBytes) {

        // The media type comes from the caller's string and the bytes are passed unchanged.
        this.requestBody = ResponseData.create(MediaType.parse(mediaType), bodyBytes);

    }

    /**
     * Validates the call, posts it through the client, and reports every outcome to the callback
     * with this call as the source: a NetResponse via onResponse, or an IOException via onFailure.
     */
    public void enqueue(final Callback2 callback) {
        try {
            RequestInfo.Builder requestBuilder = new RequestInfo.Builder();
            // The URL is checked before the body, so a call missing both reports only the URL
            // failure.
            if (TextUtils.isEmpty(requestUrl)) {
                callback.onFailure(this, new IOException(TextDecoder.decode(new byte[]{}, 227)));
                return;
            }
            requestBuilder.url(requestUrl);

            if (requestBody == null) {
                if (callback != null) {
                    callback.onFailure(this, new IOException(TextDecoder.decode(new byte[]{}, 195)));
                }
                return;
            }
            // Headers and tag are applied only after validation passes, just before the POST
            // request is built.
            applyHeaders(requestBuilder);
            requestBuilder.tag(getTag());

            RequestInfo request = requestBuilder.post(requestBody).build();

            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(InterceptorResult clientResult, final IOException whyFail) {
                    if (callback != null) {
                        callback.onFailure(HttpCall.this, whyFail);
                    }
                }

                @Override
                public void onResponse(final InterceptorResult clientResult, Response httpRsp) throws IOException {
                    // With a null callback the reply is ignored and its body is never read.
                    if (callback != null) {
                        if (httpRsp == null) {
                            callback.onFailure(HttpCall.this, new IOException(StringDecoder.decode(new byte[]{}, 166)));
                            return;
                        }

                        NetResponse response = null;
                        IOException ee = null;
                        try {
                            // Keyed by header name, so a name that repeats in the reply keeps only
                            // its last value.
                            Map<String, String> headers = new HashMap<>();
                            Headers httpHeaders = httpRsp.headers();
                            if (httpHeaders != null) {
                                final int size = httpHeaders.size();
                                String name = "";
                                String value = "";

                                for (int i = 0; i < size; i++) {
                                    name = httpHeaders.name(i);
                                    value = httpHeaders.value(i);
                                    headers.put(name, value);
                                    // Also keep a lower-cased copy of this header's value under a second key
                                    if (name != null && name.equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 233))) {
                                        headers.put(TextDecoder.decode(new byte[]{}, 139), value == null ? "" : value.toLowerCase());
                                    }
                                }
                            }
                            // Runs on the copied map, so it also sees the extra lower-cased entry
                            // added in the loop.
                            boolean errResp = ErrorChecker.isErrorResponse(headers);
                            if (errResp) {
                                // An error reply is read in full and stored as bytes with null
                                // text, whatever parseAsString says.
                                byte[] contents = httpRsp.body().bytes();
                                response = new NetResponse(httpRsp.isSuccessful(), httpRsp.code(), httpRsp.message(), headers, null, httpRsp.sentRequestAtMillis(), httpRsp.receivedResponseAtMillis());
                                response.setBytes(contents);
                            } else {
                                if (parseAsString) {

                                    byte[] contents = httpRsp.body().bytes();
                                    // Text is decoded with the body's declared charset, or the
                                    // default charset when none can be found.
                                    String content = new String(contents, getCharset(parseMediaType(httpRsp.body())));
                                    response = new NetResponse(httpRsp.isSuccessful(), httpRsp.code(), httpRsp.message(), headers, content, httpRsp.sentRequestAtMillis(), httpRsp.receivedResponseAtMillis());
                                    response.setBytes(contents);

                                } else {
                                    // The stream is handed over unread, so reading and closing it
                                    // is left to whoever receives the response.
                                    response = new NetResponse(httpRsp.isSuccessful(), httpRsp.code(), httpRsp.message(), headers, httpRsp.body().byteStream(), httpRsp.sentRequestAtMillis(), httpRsp.receivedResponseAtMillis());
                                }

                            }
                            // Timing is attached only once a NetResponse exists.
                            applyResponseTo(response, httpRsp);

                        } catch (Throwable e) {

                            // Any throwable while reading the reply is wrapped, leaving response
                            // null so the failure branch below runs.
                            ee = new IOException(e);
                        }

                        if (response != null) {
                            callback.onResponse(HttpCall.this, response);
                        } else {
                            // Reports the caught exception, or a fixed-message IOException when
                            // nothing was caught but no response was built.
                            IOException exeption = ee;
                            if (exeption == null) {
                                exeption = new IOException(StringDecoder.decode(new byte[]{}, 112));
                            }
                            callback.onFailure(HttpCall.this, exeption);
                        }
                    }

                }
            });
        } catch (Throwable e) {
            Logger2.error(e);
            // This outer catch covers failures while building or submitting the request; only the
            // message is kept, not the cause.
            callback.onFailure(this, new IOException(e.getMessage()));
        }

    }

    @Override
    public NetResponse execute() {
        try {
            RequestInfo.Builder requestBuilder = new RequestInfo.Builder();
            if (TextUtils.isEmpty(requestUrl)) {
                // Logs the failure before returning the locally built 5000 response; no request is
                // sent.
                RequestLogger.log(StringDecoder.decode(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 26));
                return new NetResponse(false, 5000, TextDecoder.decode(new byte[]{}, 234), null,
                        StringDecoder.decode(new byte[]{}, 5), 1l, 1l);
            }
            requestBuilder.url(requestUrl);

            if (requestBody == null) {
                RequestLogger.log(TextDecoder.decode(new byte[]{}, 188), TextDecoder.decode(new byte[]{}, 251));
                return new NetResponse(false, 5000, StringDecoder.decode(new byte[]{}, 153), null,
                        StringDecoder.decode(new byte[]{}, 33), 1l, 1l);
            }

            applyHeaders(requestBuilder);
            requestBuilder.tag(getTag());
            RequestInfo request = requestBuilder.post(requestBody).build();
            // Blocks the calling thread until the client returns a reply or throws.
            Response httpRsp = client.newCall(request).execute();
            if (httpRsp == null) {
                // Unlike enqueue, which reports a null reply as a failure, this returns null to
                // the caller.
                return null;
            }
            Map<String, String> headers = new HashMap<>();
            Headers httpHeaders = httpRsp.headers();
            if (httpHeaders != null) {
                final int size = httpHeaders.size();
                String name = "";
                String value = "";

                for (int i = 0; i < size; i++) {
                    name = httpHeaders.name(i);
                    value = httpHeaders.value(i);
                    headers.put(name, value);
                    // Also keep a lower-cased copy of this header's value under a second key
                    if (name != null && name.equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 33))) {
                        headers.put(TextDecoder.decode(new byte[]{}, 235), value == null ? "" : value.toLowerCase());
                    }
                }
            }
            NetResponse response = null;
            boolean errResp = ErrorChecker.isErrorResponse(headers);
            // Same decision as in enqueue: an error reply keeps only raw bytes, and parseAsString
            // chooses text or stream for the rest.
            if (errResp) {
                byte[] contents = httpRsp.body().bytes();
                response = new NetResponse(httpRsp.isSuccessful(), httpRsp.code(), httpRsp.message(), headers, null, httpRsp.sentRequestAtMillis(), httpRsp.receivedResponseAtMillis());
                response.setBytes(contents);

            } else {
                if (parseAsString) {
                    byte[] contents = httpRsp.body().bytes();
                    String content = new String(contents, getCharset(parseMediaType(httpRsp.body())));
                    response = new NetResponse(httpRsp.isSuccessful(), httpRsp.code(), httpRsp.message(), headers, content, httpRsp.sentRequestAtMillis(), httpRsp.receivedResponseAtMillis());
                    response.setBytes(contents);
                } else {
                    response = new NetResponse(httpRsp.isSuccessful(), httpRsp.code(), httpRsp.message(), headers, httpRsp.body().byteStream(), httpRsp.sentRequestAtMillis(), httpRsp.receivedResponseAtMillis());
                }
            }
            applyResponseTo(response, httpRsp);
            return response;

        } catch (Throwable e) {
            // Also catches failures while reading the body, so callers get a 5001 response rather
            // than an exception.
            return new NetResponse(false, 5001, e.getMessage(), null,
                    TextDecoder.decode(new byte[]{}, 78), 1l, 1l);
        }
    }



    /**
     * Asks the media type for its charset, passing the default as the fallback. A null type, or
     * any exception from the lookup, also gives the default.
     */
    private Charset getCharset(MediaType contentType) {
        try {
            Charset charset = CharsetHolder.DEFAULT_CHARSET;
            if (contentType != null) {
                charset = contentType.charset(CharsetHolder.DEFAULT_CHARSET);
            }
            return charset;
        } catch (Exception e) {
        }
        return CharsetHolder.DEFAULT_CHARSET;
    }

    /**
     * Returns null when contentType throws, which makes getCharset fall back to the default.
     */
    private MediaType parseMediaType(ResponseBody httpBody) {
        try {
            return httpBody.contentType();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Copies the reply's timing onto the response; does nothing if either argument is null.
     */
    private void applyResponseTo(NetResponse response, Response httpRsp) {

        if (response != null && httpRsp != null) {
            response.setExtraInfo(httpRsp.timing());
        }
    }
}
