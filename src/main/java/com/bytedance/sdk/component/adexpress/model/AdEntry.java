/*
 * Mutable record of one cached template with fluent accessors. Each no-argument method returns a
 * field, and each one-argument method sets it and returns this. A record can therefore be built in
 * one chain, such as new AdEntry().key(k).id(i).timestamp(t).
 */
package com.bytedance.sdk.component.adexpress.model;

/**
 * One cached template record: the key it is grouped under (its owner), its id, version, source URL,
 * payload, the template's key hash and when it was stored.
 */
public class AdEntry {
    private String key;
    private String id;
    private String version;
    private String source;
    private String meta;
    private String extra;
    /**
     * Zero until timestamp(long) is called; the unit is whatever the caller stores.
     */
    private long timestamp;

    public String key() {
        return key;
    }

    /**
     * Returns this same instance, not a copy, so a change made through a chain shows in every
     * holder of the reference.
     */
    public AdEntry key(String key) {
        this.key = key;
        return this;
    }

    public String id() {
        return id;
    }

    public AdEntry id(String id) {
        this.id = id;
        return this;
    }

    public String version() {
        return version;
    }

    public AdEntry version(String version) {
        this.version = version;
        return this;
    }

    public String source() {
        return source;
    }

    public AdEntry source(String source) {
        this.source = source;
        return this;
    }

    public String meta() {
        return meta;
    }

    public AdEntry meta(String meta) {
        this.meta = meta;
        return this;
    }

    public String extra() {
        return extra;
    }

    public AdEntry extra(String extra) {
        this.extra = extra;
        return this;
    }

    public long timestamp() {
        return timestamp;
    }

    public AdEntry timestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }
}
