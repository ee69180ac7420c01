package com.bytedance.sdk.component.storage.prefs;

public class PreferenceStore {
    public boolean getBoolean(String p0, boolean p1) {
        return false;
    }

    public String getString(String p0, String p1) {
        return null;
    }

    public void put(String p0, boolean p1) {
    }

    public void put(String p0, String p1) {
    }
}
