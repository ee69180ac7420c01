package com.bytedance.sdk.openadsdk.request.model.base;

public class AdRequest {
    public void isDebugEnabled() {
    }
}
