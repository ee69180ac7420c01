/*
 * Keeps the SDK's settings in one named key-value store, reached through the single instance from
 * getInstance(). Every read and write fetches that store again from AtsStore under STORE_NAME, so
 * this class holds no data of its own. Each method passes its key and value, or its default,
 * straight through to the matching KeyValueStore call.
 */
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.openadsdk.ats.AtsStore;

/** The SDK's own key-value store (one file, "ad_settings"), read and written by key. */
public class AdSettings {
    public static final String STORE_NAME = "ad_settings";
    private static final AdSettings INSTANCE = new AdSettings();

    /**
     * The only instance, made when the class loads.
     */
    public static com.bytedance.sdk.openadsdk.core.AdSettings getInstance() {
        return INSTANCE;
    }

    public static KeyValueStore getStore() {
        return AtsStore.getStore(STORE_NAME);
    }

    public boolean getBoolean(String key, boolean defValue) {
        // The default is handed to the store together with the key.
        return getStore().readBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return getStore().readLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return getStore().readString(key, defValue);
    }

    public void put(String key, String value) {
        getStore().putString(key, value);
    }

    public void put(String key, long value) {
        // Writes the same way putLong does, so either name can be used for a long value.
        getStore().putLong(key, value);
    }

    public void putBoolean(String key, boolean value) {
        getStore().putBoolean(key, value);
    }

    public void putLong(String key, long value) {
        getStore().putLong(key, value);
    }

    public void putString(String key, String value) {
        getStore().putString(key, value);
    }
}
