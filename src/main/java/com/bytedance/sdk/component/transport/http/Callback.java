/*
 * Receives an enqueued call's outcome: the IOException of a failure, or the Response.
 */
package com.bytedance.sdk.component.transport.http;

import java.io.IOException;

public interface Callback {
    void onFailure(InterceptorResult call, IOException error);

    void onResponse(InterceptorResult call, Response response) throws IOException;
}
