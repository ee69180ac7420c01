package com.bytedance.sdk.component.bridge;

/** An error answer of a bridge call. */
public class ResponseData extends BridgeException {
    public ResponseData(int code) {
        super(code, null);
    }

    public ResponseData(int code, String message) {
        super(code, message);
    }
}
