package com.bytedance.sdk.component.vf;

public class kk {
    public void vf(String p0, com.bytedance.sdk.openadsdk.core.kk.vf.kk p1) {
    }
}
