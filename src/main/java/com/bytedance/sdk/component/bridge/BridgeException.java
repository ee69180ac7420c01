package com.bytedance.sdk.component.bridge;

/** A failed bridge call, with the code the page receives. */
public class BridgeException extends RuntimeException {
    public final int code;

    public BridgeException(int code, String message) {
        super(message);
        this.code = code;
    }
}
