package com.bytedance.sdk.component.props;

public interface PropertyReader {
    boolean getBoolean(String p0);

    int getInt(String p0);

    long getLong(String p0);

    String getString(String p0);

    default void read(String p0) {
        
    }

    void setString(String p0, String p1);
}
