/*
 * Receives a request's wrapper and rule metadata, first through onStart and then onFinish; both
 * methods here do nothing.
 */
package com.bytedance.sdk.component.pipeline.callback;

import com.bytedance.sdk.component.pipeline.chain.ResponseWrapper;
import java.util.Map;

public class ResponseHandler {
    public void onFinish(ResponseWrapper p0, Map<String, Object> p1) {
    }

    public void onStart(ResponseWrapper p0, Map<String, Object> p1) {
    }
}
