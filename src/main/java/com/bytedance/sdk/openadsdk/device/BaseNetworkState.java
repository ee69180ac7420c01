package com.bytedance.sdk.openadsdk.device;

public class BaseNetworkState {
    private boolean connected;
    private boolean enabled;
    private NetworkType2 networkType;
    private boolean sensorEnabled;
    private boolean sensorSuppressed;

    public NetworkType2 getNetworkType() {
        return networkType;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Whether the page may listen to the motion sensors at all. */
    public boolean isSensorEnabled() {
        return sensorEnabled;
    }

    /** Whether the sensors are held off for now although enabled. */
    public boolean isSensorSuppressed() {
        return sensorSuppressed;
    }
}
