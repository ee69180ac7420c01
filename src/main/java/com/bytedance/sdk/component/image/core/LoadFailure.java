package com.bytedance.sdk.component.image.core;

/** Why a load failed: code, message and the error behind it. */
public class LoadFailure {
    private final int code;
    private final String message;
    private final Throwable throwable;

    public LoadFailure(int code, String message, Throwable throwable) {
        this.code = code;
        this.message = message;
        this.throwable = throwable;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
