package com.bytedance.sdk.openadsdk.device;

public class BaseNetworkState {
    private boolean connected;
    private boolean enabled;
    private NetworkType2 networkType;

    public NetworkType2 getNetworkType() {
        return networkType;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void isSensorEnabled() {
    }

    public void isSensorSuppressed() {
    }
}
