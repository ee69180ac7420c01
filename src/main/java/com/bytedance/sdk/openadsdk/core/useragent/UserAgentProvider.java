package com.bytedance.sdk.openadsdk.core.useragent;

public class UserAgentProvider {
    public static void getUserAgent() {
    }
}
