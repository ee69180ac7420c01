package com.bytedance.sdk.openadsdk.core.device2;

public class b {
    /**
     * The unnamed switch the device-extras collector (core.hs.vf) reads before it looks at the network interfaces
     * for an IPv6 address; nothing else names it, so it stays off.
     */
    public static boolean b() {
        return false;
    }
}
