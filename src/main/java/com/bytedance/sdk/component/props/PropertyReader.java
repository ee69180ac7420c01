package com.bytedance.sdk.component.props;

public interface PropertyReader {
    boolean getBoolean(String p0);

    int getInt(String p0);

    long getLong(String p0);

    String getString(String p0);

    /** The system property's value (the device reader's name for getString). */
    default String read(String key) {
        return getString(key);
    }

    void setString(String p0, String p1);
}
