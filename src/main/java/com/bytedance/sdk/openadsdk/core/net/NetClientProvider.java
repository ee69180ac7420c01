package com.bytedance.sdk.openadsdk.core.net;

import com.bytedance.sdk.component.net.ComponentClient;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;

/** Hands out the SDK's network configuration: the one shared HTTP client of {@link NetworkFactory}. */
public class NetClientProvider {
    private static final NetClientProvider INSTANCE = new NetClientProvider();

    public ComponentClient getConfig() {
        return NetworkFactory.getInstance().getClient();
    }

    public static com.bytedance.sdk.openadsdk.core.net.NetClientProvider getInstance() {
        return INSTANCE;
    }
}
