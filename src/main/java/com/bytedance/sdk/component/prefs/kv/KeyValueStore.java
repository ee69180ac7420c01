package com.bytedance.sdk.component.prefs.kv;

public class KeyValueStore {
    public long getLong(String p0, long p1) {
        return 0;
    }

    public String getString(String p0, String p1) {
        return null;
    }

    public void remove(String p0) {
    }
}
