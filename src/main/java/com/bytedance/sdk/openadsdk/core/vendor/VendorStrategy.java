/*
 * Keeps one process-wide instance, created eagerly when the class loads and handed out by
 * getInstance. The instance holds an integer state, written by setState and read back by
 * resolveState, and two long times that their getters return.
 */
package com.bytedance.sdk.openadsdk.core.vendor;

public class VendorStrategy {
    private static final VendorStrategy INSTANCE = new VendorStrategy();
    private long lastTime;
    private long secondaryTime;
    private int state;

    public static com.bytedance.sdk.openadsdk.core.vendor.VendorStrategy getInstance() {
        return INSTANCE;
    }

    public long getLastTime() {
        return lastTime;
    }

    public long getSecondaryTime() {
        return secondaryTime;
    }

    public void refresh() {
    }

    /** The state the vendor strategy was last set to (0 until it is). */
    public int resolveState() {
        return state;
    }

    public void setState(int p0) {
        this.state = p0;
    }

    public void setTiming(long p0, long p1) {
    }
}
