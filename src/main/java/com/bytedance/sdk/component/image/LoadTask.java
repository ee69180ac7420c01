package com.bytedance.sdk.component.image;

/** A load as its listeners see it. */
public interface LoadTask {
    /** One line naming the load: its source, cache key and size. */
    String getDetail();

    void prepareSource();

    void prepareCacheKey();

    void prepareTarget();
}
