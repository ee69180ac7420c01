package com.bytedance.sdk.openadsdk.core.net;

import app.security.token.client.core.TokenClient;

public class NetClientProvider {
    private static final NetClientProvider INSTANCE = new NetClientProvider();
    private TokenClient.Config config;

    public TokenClient.Config getConfig() {
        return config;
    }

    public static com.bytedance.sdk.openadsdk.core.net.NetClientProvider getInstance() {
        return INSTANCE;
    }
}
