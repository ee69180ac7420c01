package com.bytedance.sdk.openadsdk.core.vf;

public class AdExtraInfo {
    public void getExtraInfo() {
    }
}
