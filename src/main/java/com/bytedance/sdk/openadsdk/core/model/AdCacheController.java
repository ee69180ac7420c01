/*
 * Holds one enabled switch that callers turn on or off through setEnabled.
 */
package com.bytedance.sdk.openadsdk.core.model;

public class AdCacheController {
    private boolean enabled;

    public void setEnabled(boolean p0) {
        this.enabled = p0;
    }
}
