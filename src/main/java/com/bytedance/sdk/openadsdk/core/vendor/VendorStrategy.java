package com.bytedance.sdk.openadsdk.core.vendor;

import com.bytedance.sdk.openadsdk.core.i.vf_2;

/** The named face of the vendor strategy: each call goes to its fuller twin core.i.vf_2. */
public class VendorStrategy {
    private static final VendorStrategy INSTANCE = new VendorStrategy();

    public static com.bytedance.sdk.openadsdk.core.vendor.VendorStrategy getInstance() {
        return INSTANCE;
    }

    public long getLastTime() {
        return vf_2.vf().s();
    }

    public long getSecondaryTime() {
        return vf_2.vf().m();
    }

    public void refresh() {
        vf_2.vf().qv();
    }

    /** The vendor state (0 while the SDK's mode switch is off). */
    public int resolveState() {
        return vf_2.vf().x();
    }

    public void setState(int p0) {
        vf_2.vf().vf(p0);
    }

    public void setTiming(long p0, long p1) {
        vf_2.vf().vf(p0, p1);
    }
}
