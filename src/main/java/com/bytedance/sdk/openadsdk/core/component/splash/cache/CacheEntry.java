/*
 * Splash cache record with a public, mutable request id, slot id and int status.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.cache;

public class CacheEntry {
    public String requestId;
    public String slotId;
    public int status;

    public CacheEntry(String p0, int p1, String p2) {
    }

    public CacheEntry() {
    }
}
