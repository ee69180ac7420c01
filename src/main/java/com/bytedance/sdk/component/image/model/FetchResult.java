package com.bytedance.sdk.component.image.model;

public class FetchResult {
    private LoadMetrics metrics;

    public void setMetrics(LoadMetrics p0) {
        this.metrics = p0;
    }
}
