package com.bytedance.sdk.component.image;

public class LoadTask {
    public void getDetail() {
    }

    public void prepareCacheKey() {
    }

    public void prepareSource() {
    }

    public void prepareTarget() {
    }
}
