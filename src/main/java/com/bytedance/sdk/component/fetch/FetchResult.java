package com.bytedance.sdk.component.fetch;

public class FetchResult {
    private Object netResponse;

    public void getCacheSource() {
    }

    public Object getNetResponse() {
        return netResponse;
    }

    public void getTiming() {
    }
}
