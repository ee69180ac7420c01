/*
 * Adapts one call of the OkHttp-backed client to the SDK's InterceptorResult interface. execute
 * runs the call synchronously and wraps the okhttp3.Response in OkResponse. enqueue registers an
 * OkHttp callback that reports this CallResult rather than the raw Call, so listeners always see
 * the SDK wrapper. OkResponse converts each part of the response on demand. The protocol is mapped
 * to the SDK enum, headers are flattened into an alternating name and value array, and the body is
 * wrapped so that read failures turn into empty values instead of exceptions. cancel and
 * isCanceled forward to the wrapped call.
 */
package com.bytedance.sdk.component.net.report;

import com.bytedance.sdk.component.http.core.Request2;
import com.bytedance.sdk.component.transport.http.Callback;
import com.bytedance.sdk.component.transport.http.Headers;
import com.bytedance.sdk.component.transport.http.InterceptorResult;
import com.bytedance.sdk.component.transport.http.MediaType;
import com.bytedance.sdk.component.transport.http.Protocol;
import com.bytedance.sdk.component.transport.http.Response;
import com.bytedance.sdk.component.transport.http.ResponseBody;
import com.bytedance.sdk.component.transport.http.TimingInfo;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;

/** A call of the OkHttp-backed client, seen as one of the SDK's calls. */
public class CallResult implements InterceptorResult {
    /**
     * The wrapped call; every method here forwards to it.
     */
    private final Request2 call;

    public CallResult(Request2 call) {
        this.call = call;
    }

    @Override
    public Response execute() throws IOException {
        // An IOException from the call propagates to the caller unchanged.
        return new OkResponse(call.execute());
    }

    @Override
    public void enqueue(final Callback callback) {
        // OkHttp runs these callbacks on its dispatcher threads, not the thread that called
        // enqueue.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Passes the wrapper rather than the okhttp Call, so a caller can compare it with
                // the object it enqueued.
                callback.onFailure(CallResult.this, e);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) throws IOException {
                callback.onResponse(CallResult.this, new OkResponse(response));
            }
        });
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }

    /**
     * Translates each okhttp3.Response accessor on demand; nothing is copied at construction.
     */
    static final class OkResponse extends Response {
        private final okhttp3.Response response;

        OkResponse(okhttp3.Response response) {
            this.response = response;
        }

        @Override
        public int code() {
            return response.code();
        }

        @Override
        public String message() {
            return response.message();
        }

        @Override
        public Protocol protocol() {
            // HTTP/1.0 and 1.1 map directly; every other OkHttp protocol is reported as HTTP_2.
            switch (response.protocol()) {
                case HTTP_1_0:
                    return Protocol.HTTP_1_0;
                case HTTP_1_1:
                    return Protocol.HTTP_1_1;
                default:
                    return Protocol.HTTP_2;
            }
        }

        @Override
        public Headers headers() {
            okhttp3.Headers h = response.headers();
            // Example: "Content-Type: image/png" and "Content-Length: 10" become
            // ["Content-Type","image/png","Content-Length","10"]; a repeated name keeps each
            // occurrence because copying is by index.
            String[] pairs = new String[h.size() * 2];
            for (int i = 0; i < h.size(); i++) {
                pairs[i * 2] = h.name(i);
                pairs[i * 2 + 1] = h.value(i);
            }
            return new Headers(pairs);
        }

        @Override
        public String header(String name) {
            // When a name repeats, OkHttp returns its last value.
            return response.header(name);
        }

        @Override
        public String headerOrDefault(String name, String defaultValue) {
            return response.header(name, defaultValue);
        }

        @Override
        public ResponseBody body() {
            final okhttp3.ResponseBody body = response.body();
            // A response without a body yields null, so callers must check before reading.
            if (body == null) {
                return null;
            }
            return new ResponseBody() {
                @Override
                public MediaType contentType() {
                    // The type is rebuilt by parsing OkHttp's string form.
                    return body.contentType() == null ? null : MediaType.parse(body.contentType().toString());
                }

                @Override
                public long contentLength() {
                    // OkHttp reports -1 when the length is unknown.
                    return body.contentLength();
                }

                @Override
                public InputStream byteStream() {
                    // An OkHttp body can be consumed only once, so use only one of byteStream,
                    // bytes or string per response.
                    return body.byteStream();
                }

                @Override
                public byte[] bytes() {
                    try {
                        return body.bytes();
                    } catch (IOException e) {
                        // A read failure yields an empty array, so callers cannot tell it apart
                        // from an empty body.
                        return new byte[0];
                    }
                }

                @Override
                public String string() {
                    try {
                        return body.string();
                    } catch (IOException e) {
                        // A read failure yields "", with the same ambiguity as bytes.
                        return "";
                    }
                }

                @Override
                public void close() {
                    // Closing the body releases the underlying connection.
                    body.close();
                }
            };
        }

        @Override
        public boolean isSuccessful() {
            return response.isSuccessful();
        }

        @Override
        public long sentRequestAtMillis() {
            return response.sentRequestAtMillis();
        }

        @Override
        public long receivedResponseAtMillis() {
            return response.receivedResponseAtMillis();
        }

        @Override
        public TimingInfo timing() {
            // Carries no OkHttp timings; the info is always built from null.
            return new TimingInfo(null);
        }

        @Override
        public void close() {
            response.close();
        }
    }
}
