package com.bytedance.sdk.component.event.api;

/** Where the events are stored: a name and its table. */
public interface CacheInfo {
    String getName();

    String getTableName();
}
