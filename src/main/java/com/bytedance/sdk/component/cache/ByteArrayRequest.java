/*
 * Fetches a URL with a GET request and returns the raw body bytes in a NetResponse, either
 * blocking through execute or asynchronously through enqueue and a Callback2. Both paths tag the
 * request, add one fixed header, apply the stored headers, run the call on the inherited client,
 * copy the response headers into a map and give the body stream to readBody. readBody decides
 * whether the body arrived complete. An incomplete or oversized body becomes a NetResponse marked
 * unsuccessful rather than an exception. Once a body stream has been opened, it is closed on both
 * the normal path and the error path, and errors from closing are ignored.
 */
package com.bytedance.sdk.component.cache;

import android.text.TextUtils;

import app.text.crypto.StringDecoder;
import com.bytedance.sdk.component.transport.http.Headers;
import com.bytedance.sdk.component.transport.http.Callback;
import com.bytedance.sdk.component.transport.http.Response;
import com.bytedance.sdk.component.transport.http.Interceptor2;
import com.bytedance.sdk.component.transport.http.InterceptorResult;
import com.bytedance.sdk.component.transport.http.RequestInfo;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.callback.Callback2;
import com.bytedance.sdk.component.utils.Logger2;
import com.decoder.strings.text.TextDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ByteArrayRequest extends BaseRequest {
    public ByteArrayRequest(Interceptor2 interceptor2) {
        super(interceptor2);
    }

    /**
     * Returns the body bytes, or null when the declared length exceeds Integer.MAX_VALUE or the
     * stream ends before the declared length is reached. Each read asks for at most the buffer
     * size or what is still owed, so a known length is never over-read. For 10000 bytes the reads
     * ask for 8192 and then 1808. If that body stops after 9000 bytes, remaining is 1000 and null
     * comes back. A length of 0 skips the loop and yields an empty array.
     */
    private static byte[] readBody(InputStream in, long contentLength) throws IOException {
        if (contentLength > Integer.MAX_VALUE) {
            return null;
        }
        // An unknown length (-1, e.g. a chunked body) is read to the end of the stream
        ByteArrayOutputStream out = new ByteArrayOutputStream(contentLength < 0 ? 8192 : (int) Math.min(contentLength, 8192));
        byte[] buffer = new byte[8192];
        // With an unknown length, remaining starts at Long.MAX_VALUE and the loop in practice ends
        // only when read returns -1.
        long remaining = contentLength < 0 ? Long.MAX_VALUE : contentLength;
        while (remaining > 0) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, remaining));
            if (n == -1) {
                break;
            }
            out.write(buffer, 0, n);
            remaining -= n;
        }
        // Any negative length accepts whatever was read, while a known length must have been
        // consumed exactly.
        return remaining == 0 || contentLength < 0 ? out.toByteArray() : null;
    }

    /**
     * Blocking fetch that returns null when the URL is empty, when the client returns no response
     * or a non-success status, or when anything throws. Otherwise it returns a NetResponse with
     * its body bytes set, or one marked unsuccessful when readBody returns null.
     */
    @Override
    public NetResponse execute() {
        InputStream inputStream = null;
        try {
            RequestInfo.Builder builder = new RequestInfo.Builder();
            builder.tag(getTag());
            // addHeader runs before the empty-URL check, so it is called even on calls that then
            // return null straight away.
            addHeader(TextDecoder.decode(new byte[0], 3), TextDecoder.decode(new byte[0], 149));
            if (TextUtils.isEmpty(this.requestUrl)) {
                Logger2.log(TextDecoder.decode(new byte[0], 116), StringDecoder.decode(new byte[0], 14));
                return null;
            }
            builder.url(this.requestUrl);
            applyHeaders(builder);
            Response response = this.client.newCall(builder.get().build()).execute();
            if (response == null || !response.isSuccessful()) {
                return null;
            }
            // Headers are copied by index into a HashMap, so a name that appears more than once
            // keeps only its last value.
            Map<String, String> headerMap = new HashMap<>();
            Headers headers = response.headers();
            if (headers != null) {
                for (int i = 0; i < headers.size(); i++) {
                    headerMap.put(headers.name(i), headers.value(i));
                }
            }
            long contentLength = response.body().contentLength();
            inputStream = response.body().byteStream();
            NetResponse netResponse;
            // The whole announced body must be read, otherwise the response is marked as failed
            byte[] bArr = readBody(inputStream, contentLength);
            if (bArr != null) {
                // The string body argument is null here because the bytes are attached through
                // setBody instead.
                netResponse = new NetResponse(response.isSuccessful(), response.code(), response.message(), headerMap, null, response.sentRequestAtMillis(), response.receivedResponseAtMillis());
                netResponse.setBody(bArr);
            } else {
                // This keeps the same status code and timings, but success is forced to false and
                // the message comes from TextDecoder rather than the server.
                netResponse = new NetResponse(false, response.code(), TextDecoder.decode(new byte[0], 190), headerMap, null, response.sentRequestAtMillis(), response.receivedResponseAtMillis());
            }
            // The stream is closed here on the normal path and in the catch block on the failure
            // path, and errors from closing are ignored both times.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable unused) {
                }
            }
            return netResponse;
        } catch (Throwable th) {
            try {
                Logger2.printStackTrace(th);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable unused) {
                    }
                }
            }
            return null;
        }
    }

    /**
     * An empty URL is reported at once through callback2.onFailure. Transport errors arrive
     * through the anonymous Callback's onFailure, and a received response is turned into a
     * NetResponse inside its onResponse.
     */
    public void enqueue(final Callback2 callback2) {
        try {
            RequestInfo.Builder builder = new RequestInfo.Builder();
            builder.tag(getTag());
            addHeader(StringDecoder.decode(new byte[0], 197), StringDecoder.decode(new byte[0], 188));
            if (TextUtils.isEmpty(this.requestUrl)) {
                callback2.onFailure(this, new IOException(StringDecoder.decode(new byte[0], 111)));
                return;
            }
            builder.url(this.requestUrl);
            applyHeaders(builder);
            this.client.newCall(builder.get().build()).enqueue(new Callback() {
                @Override
                public void onResponse(InterceptorResult interceptorResult, Response response) throws IOException {
                    // With no callback2 the response is dropped, and a null response produces no
                    // callback at all.
                    if (callback2 != null) {
                        Map<String, String> headerMap = new HashMap<>();
                        if (response != null) {
                            NetResponse netResponse = new NetResponse(response.isSuccessful(), response.code(), response.message(), headerMap, null, response.sentRequestAtMillis(), response.receivedResponseAtMillis());
                            // Only a successful response has its headers copied and its body read.
                            // Any other status reaches callback2.onResponse with an empty header
                            // map and no body.
                            if (response.isSuccessful()) {
                                InputStream inputStream = null;
                                try {
                                    Headers headers = response.headers();
                                    if (headers != null) {
                                        for (int i = 0; i < headers.size(); i++) {
                                            headerMap.put(headers.name(i), headers.value(i));
                                        }
                                    }
                                    long length = response.body().contentLength();
                                    inputStream = response.body().byteStream();
                                    // The whole announced body must be read, otherwise the response is marked as failed
                                    byte[] bArr = readBody(inputStream, length);
                                    if (bArr != null) {
                                        netResponse.setBody(bArr);
                                    } else {
                                        // An incomplete or oversized body replaces the first
                                        // NetResponse with one marked unsuccessful, keeping the
                                        // code and timings.
                                        netResponse = new NetResponse(false, response.code(), TextDecoder.decode(new byte[0], 39), headerMap, null, response.sentRequestAtMillis(), response.receivedResponseAtMillis());
                                    }
                                    callback2.onResponse(ByteArrayRequest.this, netResponse);
                                } catch (Throwable th) {
                                    try {
                                        Logger2.printStackTrace(th);
                                        callback2.onFailure(ByteArrayRequest.this, new IOException(th.getMessage()));
                                    } finally {
                                        if (inputStream != null) {
                                            try {
                                                inputStream.close();
                                            } catch (Throwable unused) {
                                            }
                                        }
                                    }
                                    return;
                                }
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (Throwable unused) {
                                    }
                                }
                                return;
                            }
                            callback2.onResponse(ByteArrayRequest.this, netResponse);
                        }
                    }
                }

                @Override
                public void onFailure(InterceptorResult interceptorResult, IOException iOException) {
                    if (callback2 != null) {
                        callback2.onFailure(ByteArrayRequest.this, iOException);
                    }
                }
            });
        } catch (Throwable th) {
            // Errors while building or enqueuing the request are only logged here, and no callback
            // method is invoked for them.
            Logger2.printStackTrace(th);
        }
    }
}
