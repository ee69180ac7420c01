/*
 * Holds a code and a success flag for a callback result; setCode returns this for chaining, while
 * setSuccess returns nothing.
 */
package com.bytedance.sdk.openadsdk.bridge;

public class CallbackResultBuilder {
    private int code;
    private boolean success;

    public static com.bytedance.sdk.openadsdk.bridge.CallbackResultBuilder create() {
        return null;
    }

    public com.bytedance.sdk.openadsdk.bridge.CallbackResultBuilder setCode(int p0) {
        this.code = p0;
            return this;
    }

    public void setSuccess(boolean p0) {
        this.success = p0;
    }
}
