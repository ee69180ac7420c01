/*
 * Runs one HTTP request over HttpURLConnection, either on the caller's thread through execute or
 * through the dispatcher through enqueue and the inner AsyncCall. Both paths end in
 * getResponseWithInterceptorChain, which sends the request through the client's interceptors with
 * executeRequest added as the last link, or calls executeRequest directly when there are none.
 * executeRequest copies headers and timeouts, sets the method, writes a text, byte or multipart
 * file body when the method matches, then waits for the status and wraps the live connection in a
 * ConnectionResponse. The executed flag allows one run per instance, and cancellation is checked
 * before the chain and after the status arrives.
 */
package com.bytedance.sdk.component.transport.http.impl;

import android.text.TextUtils;

import com.encoded.strings.decoder.StringDecoder;
import com.bytedance.sdk.component.net.core.RequestTiming;
import com.bytedance.sdk.component.transport.http.Callback;
import com.bytedance.sdk.component.transport.http.Interceptor;
import com.bytedance.sdk.component.transport.http.InterceptorResult;
import com.bytedance.sdk.component.transport.http.RequestInfo;
import com.bytedance.sdk.component.transport.http.Response;
import com.bytedance.sdk.component.transport.http.ResponseData;
import com.bytedance.sdk.component.transport.http.support.BoundaryFactory;
import com.bytedance.sdk.component.transport.http.support.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;

import encoded.strings.alternate.text.decoder.TextDecoder;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * http 请求的真正执行对象
 */
public class RealCall implements InterceptorResult {
    public RequestInfo request;
    public Dispatcher2 dispatcher;
    public RequestTiming metrics;
    /**
     * Set under the instance lock by execute or enqueue, so a second attempt on the same instance
     * is refused.
     */
    private volatile boolean executed;
    /**
     * Set by cancel and read without locking by the chain and by executeRequest.
     */
    private AtomicBoolean canceled = new AtomicBoolean(false);
    /**
     * Each instance gets its own multipart boundary built from a random UUID; setMultipartHeaders
     * and writeFilePart must use the same value.
     */
    public final String boundary = BoundaryFactory.create(UUID.randomUUID().toString()).value();

    public RealCall(RequestInfo request, Dispatcher2 dispatcher) {
        this.request = request;
        this.dispatcher = dispatcher;
        this.metrics = new RequestTiming();
    }

    /**
     * True only when the method matches a decoded name ignoring case, the body type is TEXT and
     * the text is non-empty; a null body or request gives false.
     */
    private boolean hasTextBody(ResponseData requestBody) {
        if (requestBody == null || request == null) {
            return false;
        }

        if (!TextDecoder.decode(new byte[]{}, 207).equalsIgnoreCase(request.method())) {
            return false;
        }
        if (requestBody.type != ResponseData.BodyType.TEXT) {
            return false;
        }


        if (TextUtils.isEmpty(requestBody.text)) {
            return false;
        }

        return true;
    }

    /**
     * Same checks as hasTextBody, but for BYTES bodies, which need at least one byte.
     */
    private boolean hasBytesBody(ResponseData requestBody) {
        if (requestBody == null || request == null) {
            return false;
        }

        if (!StringDecoder.decode(new byte[]{}, 112).equalsIgnoreCase(request.method())) {
            return false;
        }

        if (requestBody.type != ResponseData.BodyType.BYTES) {
            return false;
        }

        if (requestBody.bytes == null || requestBody.bytes.length < 1) {
            return false;
        }

        return true;
    }

    /**
     * For FILE bodies the content comes from the bytes field, which must hold at least one byte.
     */
    private boolean hasFileBody(ResponseData requestBody) {
        if (requestBody == null || request == null) {
            return false;
        }

        if (!StringDecoder.decode(new byte[]{}, 95).equalsIgnoreCase(request.method())) {
            return false;
        }

        if (requestBody.type != ResponseData.BodyType.FILE) {
            return false;
        }

        if (requestBody.bytes == null || requestBody.bytes.length < 1) {
            return false;
        }

        return true;
    }

    /**
     * Only whether the decoded header key is present matters, not its value; this decides whether
     * executeRequest adds the body's media type as a header.
     */
    private boolean hasContinueHeader() {
        if (request.headers() == null) {
            return false;
        }

        if (!request.headers().containsKey(TextDecoder.decode(new byte[]{}, 228))){
            return false;
        }

        return true;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * The copy shares the request and dispatcher but gets new timing, a new boundary and cleared
     * executed and canceled flags, so it can run again.
     */
    public InterceptorResult copy() {
        return new RealCall(this.request, this.dispatcher);
    }

    public Response getResponseWithInterceptorChain() {
        if (this.canceled.get()) {
            return null;
        }
        try {
            // The client's interceptor list is copied before executeRequest is appended, so the
            // client's own list is left unchanged.
            if (this.request.client != null && this.request.client.interceptors != null && this.request.client.interceptors.size() > 0) {
                List<Interceptor> interceptors = new ArrayList(this.request.client.interceptors);
                interceptors.add(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        return RealCall.this.executeRequest(chain.request());
                    }
                });

                RealInterceptorChain chain = new RealInterceptorChain(interceptors, this.request);
                // The first interceptor is invoked with a chain over the whole list, which ends in
                // executeRequest for whatever request reaches it.
                return ((Interceptor) interceptors.get(0)).intercept(chain);
            } else {
                return this.executeRequest(this.request);
            }
        } catch (Throwable te) {

        }

        // Reached when any throwable, including an IOException from executeRequest, was swallowed
        // above; callers see null instead of the error.
        return null;
    }

    @Override
    public void enqueue(Callback responseCallback) {
        try {
            synchronized (this) {
                // The check and the set happen under one lock, so two concurrent callers cannot
                // both pass.
                if (this.executed) {
                    throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 91));
                } else {
                    this.executed = true;
                }
            }

            this.dispatcher.enqueue(new AsyncCall(responseCallback, this));
        } catch (Throwable e) {
            // An already-executed call, or a failure while enqueueing, is reported to the callback
            // as an IOException rather than thrown.
            if (responseCallback != null) {
                responseCallback.onFailure(this, new IOException(e.getMessage()));
            }
        }
    }

    @Override
    public boolean isCanceled() {
        return this.canceled.get();
    }

    @Override
    public void cancel() {
        this.canceled.set(true);
    }

    @Override
    public Response execute() throws IOException {
        synchronized (this) {
            if (this.executed) {
                throw new IllegalStateException(TextDecoder.decode(new byte[]{}, 56));
            } else {
                this.executed = true;
            }
        }

        try {
            // The call is registered before it runs and removed in finally, even when the chain
            // throws.
            this.dispatcher.executed(this);
            Response result = this.getResponseWithInterceptorChain();
            // A null result means canceled or failed, because the chain swallows its exceptions.
            return result;
        } finally {
            this.dispatcher.finishedSync(this);
        }
    }

    public Response executeRequest(RequestInfo request) throws IOException {
        try {
            if (this.metrics != null) {
                // Timing marks are recorded in order: start here, connected and sent time after
                // connect, received time once the status has arrived.
                this.metrics.onRequestStart();
            }
            // The URL is rebuilt from its string form; a malformed URL ends up as the IOException
            // thrown at the bottom.
            URL url = new URL(request.url().toUrl().toString());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            if (request.headers() != null && request.headers().size() > 0) {
                for (Map.Entry<String, List<String>> pairs : request.headers().entrySet()) {
                    for (String value : pairs.getValue()) {
                        // addRequestProperty keeps every value of a header with several values
                        // instead of replacing the earlier ones.
                        connection.addRequestProperty(pairs.getKey(), value);
                    }
                }
            }

            if (request.client != null) {
                if (request.client.connectTimeoutUnit != null) {
                    // Each timeout is applied only when its unit is set, converted to milliseconds
                    // and cast to int; 10 with SECONDS becomes 10000.
                    connection.setConnectTimeout((int) request.client.connectTimeoutUnit.toMillis(request.client.connectTimeout));
                }

                if (request.client.readTimeoutUnit != null) {
                    connection.setReadTimeout((int) request.client.readTimeoutUnit.toMillis(request.client.readTimeout));
                }
            }

            if (request.body() == null) {
                // With no body, the method is a fixed decoded value whatever request.method()
                // returns.
                connection.setRequestMethod(StringDecoder.decode(new byte[]{}, 137));
            } else {
                // The media type is added only when the request lacks the header that
                // hasContinueHeader checks for.
                if (!this.hasContinueHeader() && request.body().mediaType != null) {
                    connection.addRequestProperty(TextDecoder.decode(new byte[]{}, 196), request.body().mediaType.toString());
                }
                connection.setRequestMethod(request.method());

                // Request properties and doOutput must be set before the output stream is opened,
                // so the multipart header comes before any body is written.
                if (this.hasFileBody(request.body())) {
                    this.setMultipartHeaders(connection);
                }

                // A body is written only when the method matches a decoded name; the body kinds
                // are tried in the order text, file, bytes, and the first match is written.
                if (TextDecoder.decode(new byte[]{}, 36).equalsIgnoreCase(request.method())) {
                    OutputStream outputStream = connection.getOutputStream();


                    if (this.hasTextBody(request.body())) {
                        outputStream.write(request.body().text.getBytes());
                    } else if (this.hasFileBody(request.body())) {
                        writeFilePart(request.body().bytes, outputStream, request.body().fileName(), request.body().fileType());
                    } else if (this.hasBytesBody(request.body())) {
                        outputStream.write(request.body().bytes);
                    }

                    // The body stream is flushed and closed before the status is awaited.
                    outputStream.flush();
                    outputStream.close();


                }
            }

            // connect has no effect if getOutputStream already connected, so sentAt is taken after
            // the body has been written.
            connection.connect();
            long sentAt = System.currentTimeMillis();
            if (this.metrics != null) {
                this.metrics.onConnected();
                this.metrics.setSentTime(sentAt);
            }
            // getResponseCode blocks until the status line arrives, and receivedAt marks that
            // moment.
            connection.getResponseCode();
            long receivedAt = System.currentTimeMillis();

            // A cancel that arrives during the request drops the response, disconnects and returns
            // null.
            if (this.canceled.get()) {
                connection.disconnect();
                return null;
            }

            // The connection is left open so the body can be read later through the response.
            ConnectionResponse response = new ConnectionResponse(connection, request);
            response.sentAt = sentAt;
            response.receivedAt = receivedAt;
            if (this.metrics != null) {
                this.metrics.setReceivedTime(receivedAt);
            }
            response.metrics = this.metrics;
            return response;
        } catch (Exception e) {
            // Every failure, including a URL or cast error, is rethrown as an IOException wrapping
            // the cause.
            throw new IOException(e);
        }
    }

    /**
     * Sets a single header whose value ends with this call's boundary, which writeFilePart then
     * uses to delimit the part.
     */
    private void setMultipartHeaders(HttpURLConnection connection) {
        if (connection == null) {
            return;
        }

        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestProperty(TextDecoder.decode(new byte[]{}, 67), TextDecoder.decode(new byte[]{}, 198) + boundary);
    }

    private void writeFilePart(byte[] data, OutputStream outputStream, String fileName, String contentType) throws IOException {
        if (data == null) {
            return;
        }

        if (outputStream == null) {
            return;
        }

        // Autoflush acts only on println, printf and format, not append, so the explicit flush
        // below is what puts the text headers ahead of the raw bytes.
        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, TextDecoder.decode(new byte[]{}, 116)), true);

        // Writes the part preamble from decoded pieces around the boundary, fileName, contentType
        // and data.length.
        writer.append(TextDecoder.decode(new byte[]{}, 202) + boundary).append(StringDecoder.decode(new byte[]{}, 41));
        writer.append(StringDecoder.decode(new byte[]{}, 216) + fileName + StringDecoder.decode(new byte[]{}, 232) +
                contentType + StringDecoder.decode(new byte[]{}, 241)).append(TextDecoder.decode(new byte[]{}, 157));
        writer.append(TextDecoder.decode(new byte[]{}, 89)).append(TextDecoder.decode(new byte[]{}, 53));
        writer.append(TextDecoder.decode(new byte[]{}, 46) + data.length).append(StringDecoder.decode(new byte[]{}, 33));
        writer.append(StringDecoder.decode(new byte[]{}, 109));
        writer.flush();

        // Raw bytes go straight to the underlying stream, bypassing the writer's charset encoding.
        outputStream.write(data);

        writer.append(TextDecoder.decode(new byte[]{}, 141));
        // The closing line repeats the boundary between decoded pieces; closing the writer also
        // closes outputStream.
        writer.append(StringDecoder.decode(new byte[]{}, 230) + boundary + TextDecoder.decode(new byte[]{}, 165)).append(TextDecoder.decode(new byte[]{}, 131));
        writer.flush();
        writer.close();
    }

    /**
     * Runnable that the dispatcher submits; it runs the enclosing call on a pool thread and
     * reports the outcome to the callback.
     */
    public final class AsyncCall extends NamedRunnable {
        private final Callback responseCallback;
        private final RealCall call;

        public AsyncCall(Callback responseCallback, RealCall realCall) {
            super(TextDecoder.decode(new byte[]{}, 200));
            this.responseCallback = responseCallback;
            this.call = realCall;
        }

        @Override
        public void execute() {
            try {
                if (this.call != null && this.call.metrics != null) {
                    this.call.metrics.onExecute();
                }

                // Errors and cancellation come back from the chain as null, so both reach the
                // callback as onFailure with a new IOException.
                Response response = RealCall.this.getResponseWithInterceptorChain();
                if (response == null) {
                    this.responseCallback.onFailure(RealCall.this, new IOException(TextDecoder.decode(new byte[]{}, 139)));
                } else {
                    this.responseCallback.onResponse(RealCall.this, response);
                }
            } catch (Throwable e) {
                // Throwables from the callback itself also land here, so if onResponse throws,
                // onFailure is called as well.
                if (e instanceof IOException) {
                    this.responseCallback.onFailure(RealCall.this, (IOException) e);
                } else {
                    this.responseCallback.onFailure(RealCall.this, new IOException(e));
                }
            } finally {
                try {
                    // finished must run on every path to free the running slot and let waiting
                    // calls start; its own failures are only logged.
                    this.call.dispatcher.finished(this);
                } catch (Throwable finishError) {
                    Logger2.logError(finishError);
                }
            }
        }

        /**
         * Called by the dispatcher under its lock just before submission, recording the submit
         * time.
         */
        public void onStart() {
            if (this.call != null && this.call.metrics != null) {
                this.call.metrics.onSubmit();
            }
        }
    }
}
