package com.bytedance.sdk.component.adexpress.model;

/** Where a cached template sits in the SDK's cache index: the index key (its folder), its id and a value. */
public class CacheIndexEntry {
    private final String key;
    private final String id;
    private final String value;

    public CacheIndexEntry(String key, String id, String value) {
        this.key = key;
        this.id = id;
        this.value = value;
    }

    public String key() {
        return key;
    }

    public String id() {
        return id;
    }

    public String value() {
        return value;
    }
}
