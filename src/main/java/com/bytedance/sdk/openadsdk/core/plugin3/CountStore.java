/*
 * Gives every method a default, so an implementor overrides only what it needs: the four getters
 * return null, and the other four methods do nothing.
 */
package com.bytedance.sdk.openadsdk.core.plugin3;

public interface CountStore {
    default String getCacheKey() {
        return null;
    }

    default String getCount(String p0) {
        return null;
    }

    default String getStoreName() {
        return null;
    }

    default String getValue(String p0) {
        return null;
    }

    default void isDeviceInfoEnabled() {
        
    }

    default void isDeviceLevelEnabled() {
        
    }

    default void putValue(String p0, String p1) {
        
    }

    default void recordCount(String p0, String p1) {
        
    }
}
