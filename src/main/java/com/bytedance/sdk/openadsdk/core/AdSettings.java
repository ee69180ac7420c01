package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.component.service.storage.KeyValueStore;

public class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();
    private static KeyValueStore store;

    public boolean getBoolean(String p0, boolean p1) {
        return false;
    }

    public static com.bytedance.sdk.openadsdk.core.AdSettings getInstance() {
        return INSTANCE;
    }

    public long getLong(String p0, long p1) {
        return 0;
    }

    public static KeyValueStore getStore() {
        return store;
    }

    public String getString(String p0, String p1) {
        return null;
    }

    public void put(String p0, String p1) {
    }

    public void put(String p0, long p1) {
    }

    public void putBoolean(String p0, boolean p1) {
    }

    public void putLong(String p0, long p1) {
    }

    public void putString(String p0, String p1) {
    }
}
