package com.bytedance.sdk.openadsdk.core.appinfo;

/** A page that can show its video full screen. */
public interface FullScreenHost {
    void setFullScreen(boolean fullScreen);
}
