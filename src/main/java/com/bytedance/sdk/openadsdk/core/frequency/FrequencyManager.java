/*
 * One shared frequency manager, created when the class loads, with an enabled flag and a string
 * value read through getters; isAllowed returns false for any key.
 */
package com.bytedance.sdk.openadsdk.core.frequency;

public class FrequencyManager {
    /**
     * Creating the instance once at class load means getInstance needs no lock and returns the
     * same object on every call.
     */
    private static final FrequencyManager INSTANCE = new FrequencyManager();
    private boolean enabled;
    private String value;

    public static com.bytedance.sdk.openadsdk.core.frequency.FrequencyManager getInstance() {
        return INSTANCE;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns false for every key, null included, whatever enabled holds.
     */
    public boolean isAllowed(String p0) {
        return false;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
