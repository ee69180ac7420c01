/*
 * Reads config strings through a singleton built when the class loads. getString, getValue and
 * readValue return null whatever their two arguments are, so callers must handle null. save
 * discards its three arguments.
 */
package com.bytedance.sdk.openadsdk.core.plugin3;

public class ConfigValueReader {
    private static final ConfigValueReader INSTANCE = new ConfigValueReader();

    public static com.bytedance.sdk.openadsdk.core.plugin3.ConfigValueReader getInstance() {
        return INSTANCE;
    }

    public String getString(String p0, String p1) {
        return null;
    }

    public String getValue(String p0, String p1) {
        return null;
    }

    public String readValue(String p0, String p1) {
        return null;
    }

    public void save(String p0, String p1, String p2) {
    }
}
