/*
 * create answers null, so Request.execute stops before calling any handler.
 */
package com.bytedance.sdk.component.pipeline.callback;

public class HandlerFactory {
    public ResponseHandler create() {
        return null;
    }
}
