package com.bytedance.sdk.component.adexpress.template.config;

import com.bytedance.sdk.component.adexpress.model.CacheIndexEntry;

/** The SDK's index of cached templates by key (the SDK's ad cache keeps it). */
public interface CacheIndex {
    void removeItem(String key, String id);

    void saveMeta(String key, CacheIndexEntry entry);
}
