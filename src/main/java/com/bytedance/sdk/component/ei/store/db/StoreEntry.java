/*
 * Holds one immutable config entry as it is read from or written to the entry store; getData
 * returns the same JSON object it was given.
 */
package com.bytedance.sdk.component.ei.store.db;

import org.json.JSONObject;

/** One stored entry: key, name, switch, version, its data, and whether the data is stored encoded. */
public class StoreEntry {
    private final String key;
    private final String name;
    private final boolean enabled;
    private final int version;
    private final JSONObject data;
    private final int encoded;

    public StoreEntry(String key, String name, boolean enabled, int version, JSONObject data, int encoded) {
        this.key = key;
        this.name = name;
        this.enabled = enabled;
        this.version = version;
        this.data = data;
        this.encoded = encoded;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getVersion() {
        return version;
    }

    public JSONObject getData() {
        return data;
    }

    /**
     * Any positive flag counts as encoded, while zero and negative values mean the data is kept
     * plain.
     */
    public boolean isEncoded() {
        return encoded > 0;
    }
}
