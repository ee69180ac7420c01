/*
 * Request.execute calls this with each new wrapper; this base does nothing.
 */
package com.bytedance.sdk.component.pipeline.callback;

import com.bytedance.sdk.component.pipeline.chain.ResponseWrapper;

public class RequestCallback {
    public void onRequest(ResponseWrapper p0) {
    }
}
