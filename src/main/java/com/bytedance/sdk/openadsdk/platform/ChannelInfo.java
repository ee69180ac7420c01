package com.bytedance.sdk.openadsdk.platform;

public class ChannelInfo {
    public static void getChannel() {
    }
}
