package com.bytedance.sdk.component.transport.http;

import java.io.IOException;

/** One HTTP call: run it now or hand it to the client's dispatcher. */
public interface InterceptorResult extends Cloneable {
    Response execute() throws IOException;

    void enqueue(Callback callback);

    void cancel();

    boolean isCanceled();
}
