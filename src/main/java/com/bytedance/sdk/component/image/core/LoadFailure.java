package com.bytedance.sdk.component.image.core;

public class LoadFailure {
    private Throwable throwable;

    public void getCode() {
    }

    public void getMessage() {
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
