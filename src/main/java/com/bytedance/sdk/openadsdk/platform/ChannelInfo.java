package com.bytedance.sdk.openadsdk.platform;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;

/** The channel the host app was published on. */
public class ChannelInfo {
    public static String getChannel() {
        return AdSdkManager.getInstance().getChannel();
    }
}
