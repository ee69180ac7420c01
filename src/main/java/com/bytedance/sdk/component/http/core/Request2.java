package com.bytedance.sdk.component.http.core;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** A call of the OkHttp-backed client. */
public final class Request2 {
    final Call call;

    Request2(Call call) {
        this.call = call;
    }

    public Request request() {
        return call.request();
    }

    public Response execute() throws IOException {
        return call.execute();
    }

    public void enqueue(okhttp3.Callback callback) {
        call.enqueue(callback);
    }

    public void cancel() {
        call.cancel();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }
}
