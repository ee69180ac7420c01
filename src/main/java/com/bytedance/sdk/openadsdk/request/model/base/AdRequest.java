package com.bytedance.sdk.openadsdk.request.model.base;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;

public class AdRequest {
    /** A request runs in debug mode when the media started the SDK with debug on. */
    public boolean isDebugEnabled() {
        return AdSdkManager.getInstance().isDebug();
    }
}
